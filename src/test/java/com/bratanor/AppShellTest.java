package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Fragment.FragmentCategoryProduct;
import com.bratanor.utils.App;
import com.bratanor.utils.SharedPreferencesGlobal;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.model.InstallErrorCode;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start, the session (login, silent re-login, logout) and the home screen's shell. */
@RunWith(AppTestRunner.class)
public class AppShellTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startUpCachesTheOrganisationPagesAndMarksTheCataloguesForReload() {
        ActHome home = Session.start();

        WebView page = home.findViewById(R.id.wvHome);
        Screen.waitFor("the home page", () -> shadowOf(page).getLastLoadData() != null);
        assertTrue(html(page).contains("Crop nutrition and bio stimulants"));
        Screen.waitFor("the cached pages", () -> content().getString("userguidelinedata", null) != null);
        assertTrue(content().getString("homeData", "").contains("Crop nutrition and bio stimulants"));
        assertTrue(content().getString("aboutUsData", "").contains("since 2009"));
        assertTrue(content().getString("contactUsData", "").contains("020-24260000"));
        assertTrue(content().getString("userguidelinedata", "").contains("Do the IN punch"));
        // the next start shows the cached page at once
        assertTrue(html(Session.start().findViewById(R.id.wvHome)).contains("Crop nutrition and bio stimulants"));
        Screen.waitFor("the catalogue dates", () -> prefs().contains("videoUpdatedDate"));
        for (String flag : new String[]{"isGetProduct", "isGetGallery", "isGetCertificates", "isGetVideo"}) {
            assertTrue(flag, prefs().getBoolean(flag, false));
        }
        Screen.waitFor("the organisation", () -> prefs().contains("organizationLat"));
        assertEquals("BrataNor Agro Pvt. Ltd.", prefs().getString("organizationName", ""));
        assertEquals("18.49510000", prefs().getString("organizationLat", ""));
    }

    // only a catalogue whose server date moved on is fetched again
    @Test
    public void aRestartMarksOnlyTheCataloguesThatChanged() {
        Screen.waitFor("the catalogue dates", () -> prefs().contains("videoUpdatedDate"));
        String galleryDate = prefs().getString("galleryUpdatedDate", "");
        String productDate = prefs().getString("productUpdatedDate", "");
        prefs().edit().putBoolean("isGetProduct", false).putBoolean("isGetGallery", false)
                .putString("galleryUpdatedDate", "2020-01-01 00:00:00").commit();

        restartProcess();

        Screen.waitFor("the gallery marked again", () -> prefs().getBoolean("isGetGallery", false));
        assertEquals(galleryDate, prefs().getString("galleryUpdatedDate", ""));
        assertFalse(prefs().getBoolean("isGetProduct", true));
        assertEquals(productDate, prefs().getString("productUpdatedDate", ""));
    }

    @Test
    public void theNextStartRefreshesTheSavedSessionSilently() {
        Session.login("ravi", "ravi123");
        prefs().edit().putString("user_name", "Ravi").putString("userAssignedState", "").putBoolean("isAttend", true)
                .putString("attend_date", "01-01-2020").commit();

        restartProcess();

        Screen.waitFor("the refreshed session", () -> prefs().getString("user_name", "").equals("Ravi Kumar"));
        assertTrue(prefs().getString("userAssignedState", "").contains("Maharashtra"));
        assertFalse(prefs().getBoolean("isAttend", true));
        assertEquals(today(), prefs().getString("attend_date", ""));
        assertEquals("50", prefs().getString("shopInOutDistance", ""));
        ActHome home = Session.start();
        assertEquals(Arrays.asList("Ravi Kumar", "HOME"), drawer(home).subList(0, 2));
    }

    // a user deactivated since the last login is logged out at the next start
    @Test
    public void theNextStartLogsADeactivatedUserOut() {
        prefs().edit().putBoolean("is_login", true).putString("user_id", "5").putString("user_name", "Mahesh Shinde")
                .putString("user_type", "Employee").putString("userLoginName", "mahesh").putString("userPassword", "mahesh123").commit();

        restartProcess();

        Screen.waitFor("the forced logout", () -> !prefs().contains("user_id"));
        assertFalse(Session.loggedIn());
        ActHome home = Session.start();
        assertEquals("LOGIN", text(home, R.id.tv_login));
        assertEquals(View.GONE, home.findViewById(R.id.tr_dealer_enquiry).getVisibility());
    }

    // an employee's menu (the logged-out one: StartTest)
    @Test
    public void anEmployeeLogsInAndGetsTheFieldMenu() {
        ActHome home = Session.login("ravi", "ravi123");

        assertEquals("3", prefs().getString("user_id", ""));
        assertEquals("Employee", prefs().getString("user_type", ""));
        assertEquals("ravi", prefs().getString("userLoginName", ""));
        assertEquals("ravi123", prefs().getString("userPassword", ""));
        assertEquals("250", prefs().getString("vehicleDa", ""));
        assertEquals(20, prefs().getInt("minLocationRadius", 0));
        assertTrue(prefs().getString("userAssignedState", "").contains("\"fld_state_id\":\"1\""));
        waitForReportingCheck(home, false);
        assertEquals(Arrays.asList("Ravi Kumar", "HOME", "IN PUNCH", "DEALER", "FARMER", "SALES ORDER", "ORDER HISTORY",
                "DEALER STOCK", "DISPATCH HISTORY", "COLLECTION DETAILS", "COLLECTION WISE FORM", "COLLECTION WISE TARGET & ACHIEVEMENT", "DEALER WISE OUTSTANDING",
                "TARGET & ACHIEVEMENT", "SCHEMES", "EXPENSE ENTRY", "ADD LEAVE", "LEAVE LIST", "PRODUCTS", "GALLERY", "TESTIMONIAL",
                "NOTIFICATIONS", "ENQUIRY", "USER GUIDE", "ABOUT US", "CONTACT US", "LOGOUT", "V 1.0"), drawer(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llBottomNavigationItems).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pinLayout).getVisibility());
    }

    // the admin and a Dealer-type user
    @Test
    public void theAdminAndADealerGetTheirOwnMenus() {
        ActHome admin = Session.login("admin", "admin123");
        waitForReportingCheck(admin, true);
        assertEquals(Arrays.asList("Admin", "HOME", "LOCATION ROUTES", "SCHEMES", "LIVE LOCATION", "PRODUCTS", "GALLERY", "TESTIMONIAL",
                "NOTIFICATIONS", "ENQUIRY", "ABOUT US", "CONTACT US", "LOGOUT", "V 1.0"), drawer(admin));
        assertEquals(View.GONE, admin.findViewById(R.id.bottom_navigation).getVisibility());
        prefs().edit().clear().commit();

        ActHome dealer = Session.login("shreeagro", "dealer123");
        assertEquals("Dealer", prefs().getString("user_type", ""));
        assertEquals("101", prefs().getString("user_id", ""));
        assertEquals("shreeagro", prefs().getString("userLoginName", ""));
        assertFalse(prefs().contains("shopInOutDistance"));
        waitForReportingCheck(dealer, false);
        List<String> rows = drawer(dealer);
        assertEquals("Shree Agro Traders", rows.get(0));
        assertTrue(rows.containsAll(Arrays.asList("IN PUNCH", "DEALER", "SALES ORDER", "DEALER STOCK", "LOGOUT")));
        assertFalse(rows.contains("LOCATION ROUTES"));
        assertEquals(View.VISIBLE, dealer.findViewById(R.id.bottom_navigation).getVisibility());
    }

    // what the code checks before and after user_login
    @Test
    public void aRejectedLoginShowsTheErrorAndKeepsTheUserOut() {
        ActHome home = Session.start();
        home.findViewById(R.id.tr_login).performClick();
        Screen.waitFor("the login form", () -> home.findViewById(R.id.etUserName) != null);

        signIn(home, "", "ravi123");
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
        signIn(home, "ravi", "");
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        for (String[] user : new String[][]{{"ravi", "wrong"}, {"nobody", "ravi123"}, {"mahesh", "mahesh123"}}) {
            ShadowToast.reset();
            signIn(home, user[0], user[1]);
            Screen.waitFor("the answer for " + user[0], () -> ShadowToast.getLatestToast() != null);
            assertEquals("Invalid Username or password..!!", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(Session.loggedIn());
        assertFalse(home.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.tr_login).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to logout?", shadowOf(confirm).getMessage().toString());

        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Session.loggedIn());
        home.findViewById(R.id.tr_login).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(Session.loggedIn());
        assertFalse(prefs().contains("userPassword"));
        ActHome next = Session.restarted(home);
        assertEquals("LOGIN", text(next, R.id.tv_login));
        assertEquals("Guest", drawer(next).get(0));
    }

    // the drawer's HOME, the bottom bar's home and back from a screen all start the home screen again
    @Test
    public void homeIsReachedFromTheDrawerTheBottomBarAndBack() {
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.tr_home).performClick();
        home = Session.restarted(home);

        home.findViewById(R.id.navBottomProducts).performClick();
        ActHome products = home;
        Screen.waitFor("the products", () -> products.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentCategoryProduct);
        home.findViewById(R.id.navBottomHome).performClick();
        home = Session.restarted(home);

        home.findViewById(R.id.navBottomProducts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        home = Session.restarted(home);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertEquals("LOGOUT", text(home, R.id.tv_login));
    }

    // the first start after an employee's login shows the location notice; ALLOW asks for the permissions
    @Test
    public void theFirstRunLocationNoticeLeadsToThePermissionRequests() {
        ActHome home = Session.login("ravi", "ravi123");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.txtPermission).performClick();

        assertFalse(notice.isShowing());
        assertTrue(content().getBoolean("IS_USERGLOCATION_PERMISSION", false));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(ActHome.REQUEST_ID_MULTIPLE_PERMISSIONS, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(request.requestedPermissions));
        assertEquals("No", prefs().getString("Gotosetting", ""));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActHome next = Session.start();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                Arrays.asList(shadowOf(next).getLastRequestedPermission().requestedPermissions));
        assertTrue(ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).noneMatch(d -> d.findViewById(R.id.txtPermission) != null));
    }

    // NO THANKS brings the notice back at the next start; the user guide pops up only once; the admin gets no notice
    @Test
    public void theFirstRunDialogsFollowTheirFlags() {
        Screen.waitFor("the cached user guide", () -> content().getString("userguidelinedata", null) != null);
        ActHome home = Session.login("ravi", "ravi123");
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtNoThanks).performClick();
        assertFalse(content().getBoolean("IS_USERGLOCATION_PERMISSION", true));
        assertTrue(content().getBoolean("IS_USERGUIDELINEDATA_SHOWN", false));

        ShadowDialog.reset();
        Session.start();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).findViewById(R.id.txtPermission) != null);

        prefs().edit().clear().commit();
        content().edit().clear().commit();
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActHome admin = Session.login("admin", "admin123");
        assertTrue(ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).noneMatch(d -> d.findViewById(R.id.txtPermission) != null));
        assertTrue(Arrays.asList(shadowOf(admin).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    // each start asks for what is still missing: phone state, notifications, location, then media
    @Test
    public void theStartAsksForEachMissingPermission() {
        String[][] asked = {{Manifest.permission.READ_MEDIA_IMAGES}, {Manifest.permission.READ_MEDIA_VIDEO},
                {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                {Manifest.permission.POST_NOTIFICATIONS}, {Manifest.permission.READ_PHONE_STATE}};
        for (String[] permissions : asked) {
            ActHome home = Session.start();
            assertEquals(Arrays.asList(permissions), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        assertNull(shadowOf(Session.start()).getLastRequestedPermission());
    }

    @Test
    public void theUserGuideRowShowsTheGuide() {
        Screen.waitFor("the cached user guide", () -> content().getString("userguidelinedata", null) != null);
        ActHome home = Session.login("ravi", "ravi123");

        home.findViewById(R.id.trUserGuide).performClick();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide.isShowing());
        assertTrue(html(guide.findViewById(R.id.wvUserGuide)).contains("Do the IN punch with a selfie"));
        guide.findViewById(R.id.ivClose).performClick();
        assertFalse(guide.isShowing());
    }

    // Play's in-app update library runs; without a Play Store it answers with an error and no update flow starts
    @Test
    public void theUpdateCheckRunsAndStartsNoUpdate() throws Exception {
        ActHome home = Session.start();
        Field manager = ActHome.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        Task<AppUpdateInfo> check = ((AppUpdateManager) manager.get(home)).getAppUpdateInfo();

        Screen.waitFor("the update check", check::isComplete);
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, ((InstallException) check.getException()).getErrorCode());
        assertNull(shadowOf(home).getLastIntentSenderRequest());
        assertFalse(home.isFinishing());
    }

    // the device info goes to updateMobileInfo after each start whose values changed (here: the user)
    @Test
    public void theDeviceInfoIsPostedForTheUser() {
        Session.start();
        later(5200);
        Screen.waitFor("the logged-out post", () -> mobileInfo().contains("apkVersion"));
        assertEquals("", mobileInfo().getString("userId", null));

        Session.login("ravi", "ravi123");
        later(5200);
        Screen.waitFor("the user's post", () -> mobileInfo().getString("userId", "").equals("3"));
        assertEquals("#APK_1.0", mobileInfo().getString("apkVersion", ""));
        assertEquals("#API_35", mobileInfo().getString("apiVersion", ""));
        assertEquals("0.0", mobileInfo().getString("latitude", ""));
    }

    @Test
    public void liveLocationIsShownOnlyToAReportingPerson() {
        ActHome manager = Session.login("suresh", "suresh123");
        waitForReportingCheck(manager, true);
        assertTrue(drawer(manager).contains("LIVE LOCATION"));
        prefs().edit().clear().commit();

        ActHome employee = Session.login("ravi", "ravi123");
        waitForReportingCheck(employee, false);
        assertFalse(drawer(employee).contains("LIVE LOCATION"));
    }

    @Test
    public void backOnTheHomeScreenAsksBeforeExiting() {
        ActHome home = Session.start();
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(exit).getMessage().toString());
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private SharedPreferences prefs() {
        return app.getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
    }

    // SharedPreferencesGlobal's file: the cached pages and the first-run flags
    private SharedPreferences content() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private SharedPreferences mobileInfo() {
        return app.getSharedPreferences("MobileInfo", Context.MODE_PRIVATE);
    }

    // the process starts again with what the last one saved
    private void restartProcess() {
        ((App) app).onCreate();
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void signIn(ActHome home, String user, String password) {
        ((EditText) home.findViewById(R.id.etUserName)).setText(user);
        ((EditText) home.findViewById(R.id.etUserPassword)).setText(password);
        home.findViewById(R.id.btn_sign_up).performClick();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the Live Location row follows the checkIsReportingEmployee answer; viewRout only changes with that answer
    private static void waitForReportingCheck(ActHome home, boolean reporting) {
        int shown = reporting ? View.VISIBLE : View.GONE;
        Screen.waitFor("the reporting check", () -> home.findViewById(R.id.tr_live_location).getVisibility() == shown
                && home.findViewById(R.id.viewRout).getVisibility() == shown);
    }

    private static List<String> drawer(ActHome home) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        return Screen.texts(home.findViewById(R.id.nav_view));
    }

    private static String text(ActHome home, int id) {
        return ((android.widget.TextView) home.findViewById(id)).getText().toString();
    }

    private static String html(WebView view) {
        return new String(Base64.decode(shadowOf(view).getLastLoadData().data, Base64.DEFAULT));
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }
}
