package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bratanor.database.MyDataBase;
import com.bratanor.database.gps.GpsInfo;
import com.bratanor.database.gps.GpsRepository;
import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
import com.bratanor.greendaodb.TblLocationMasterDao;
import com.bratanor.location.UpdateBackgroundLocation;
import com.bratanor.location.UpdateGPSStatus;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.App;
import com.bratanor.utils.MyRetrofit;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance and location tracking of a logged-in employee (ravi), against the backend replacement. */
@RunWith(AppTestRunner.class)
@Config(shadows = AttendanceTest.DeviceGeocoder.class)
public class AttendanceTest {

    static final String ADDRESS = "Nagar Road, Pune, Maharashtra 411014";

    @Test
    public void punchInWithASelfie() {
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);

        assertEquals(View.VISIBLE, home.findViewById(R.id.ivPinLocation).getVisibility());
        assertTrue(prefs().getBoolean("isAttend", false));
        JsonObject in = stored("events").get(0).getAsJsonObject();
        JsonObject sent = in.getAsJsonObject("telemetry");
        assertEquals("3", sent.get("user_id").getAsString());
        assertEquals("1", sent.get("in_out_status").getAsString());
        assertEquals(Attendance.LATITUDE, sent.get("latitude").getAsDouble(), 1e-6);
        assertEquals(ADDRESS, sent.get("geoAddress").getAsString());
        assertEquals("76", sent.get("strBatteryInfo").getAsString());
        assertTrue(sent.get("strNetworkInfo").getAsString(), sent.get("strNetworkInfo").getAsString().startsWith("Type:"));
        assertEquals("startingKmImage", in.get("selfie_part").getAsString());
        String selfie = in.get("fld_selfie_image").getAsString();
        assertTrue(selfie, selfie.matches("Ravi\\w*_1_\\d{8}_\\d+_\\.jpg"));
        byte[] photo = upload("selfie/" + selfie);
        assertTrue(photo.length > 0 && (photo[0] & 0xff) == 0xff && (photo[1] & 0xff) == 0xd8);
        routeUploadedAfterThePunch();
        assertEquals("the dailyTranId of the answer", in.get("fld_daily_tran_id").getAsString(),
                stored("points").get(0).getAsJsonObject().get("fld_daily_tran_id").getAsString());
    }

    @Test
    public void punchOutWithASelfieAndTheLastShopOut() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        visitDealer(home, "Shree Agro Traders", "Took the rabi order");
        Screen.waitFor("the shop-in", () -> "1".equals(prefs().getString("lastShopInOutStatus", "")));
        later(60);
        Attendance.punch(home);
        TextView row = home.findViewById(R.id.tv_in_out);
        Screen.waitFor("IN PUNCH after the OUT punch", () -> "IN PUNCH".equals(row.getText().toString()));
        Screen.waitFor("the shop-out", () -> stored("visits").size() == 2);

        assertEquals(View.GONE, home.findViewById(R.id.pinLayout).getVisibility());
        assertFalse(prefs().getBoolean("isAttend", true));
        JsonObject out = stored("events").get(2).getAsJsonObject();
        assertEquals("2", out.getAsJsonObject("telemetry").get("in_out_status").getAsString());
        assertEquals("closingKmImage", out.get("selfie_part").getAsString());
        assertTrue(out.get("fld_selfie_image").getAsString().matches("Ravi\\w*_2_.*\\.jpg"));
        JsonObject shopOut = stored("visits").get(1).getAsJsonObject();
        assertEquals("101", shopOut.get("outlet_id").getAsString());
        assertEquals("0", shopOut.get("status").getAsString());
    }

    @Test
    public void pinTheCurrentPlaceWithARemark() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        later(10);
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        pin(home, "Met the taluka dealer");
        Screen.waitFor("the pin's answer", () -> "Pin  Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sent = stored("events").get(1).getAsJsonObject().getAsJsonObject("telemetry");
        assertEquals("3", sent.get("in_out_status").getAsString());
        assertEquals("Met the taluka dealer", sent.get("pinRemark").getAsString());
        assertEquals(PLACE_B[0], sent.get("latitude").getAsDouble(), 1e-6);
        assertEquals(PLACE_B[0], sent.get("gpsLatitude").getAsDouble(), 1e-6);
        assertEquals("OUT PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
    }

    @Test
    public void aPinTakesTheFixThatComesWithinTheTimeOut() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        later(10);
        submitPin(home, "Reached the farm");
        later(2);
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        Screen.waitFor("the pin's answer", () -> "Pin  Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = stored("events").get(1).getAsJsonObject().getAsJsonObject("telemetry");
        assertEquals(PLACE_B[0], sent.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void serviceRecordsTheFixesWhilePunchedIn() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        Screen.waitFor("the service's fix in the location table", () -> route().size() == 1);
        MyLocation fix = route().get(0);
        assertEquals(PLACE_B[0], fix.getLatitude(), 1e-6);
        assertEquals(ADDRESS + "\n", fix.getAddress());
    }

    @Test
    public void recordedRouteIsUploadedWithThePinsTransaction() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        Screen.waitFor("the service's fix", () -> !route().isEmpty());
        later(10);
        pin(home, "");
        Screen.waitFor("the route upload", () -> stored("points").size() > 1 && route().isEmpty());

        String pinId = stored("events").get(1).getAsJsonObject().get("fld_daily_tran_id").getAsString();
        JsonObject point = stored("points").get(1).getAsJsonObject();
        assertEquals(pinId, point.get("fld_daily_tran_id").getAsString());
        assertEquals(PLACE_B[0], point.get("fld_latitude").getAsDouble(), 1e-6);
    }


    @Test
    public void gpsSwitchesAreLoggedAndUploadedWithTheNextPunch() {
        ActHome home = Session.login("ravi", "ravi123");
        gps(false);
        gps(true);
        Screen.waitFor("the two GPS switches in the log", () -> gpsLog().size() == 2);
        Attendance.punchIn(home);
        Screen.waitFor("the GPS log upload", () -> stored("gpsInfo").size() == 2 && gpsLog().isEmpty());

        JsonArray uploaded = stored("gpsInfo");
        assertEquals(0, uploaded.get(0).getAsJsonObject().get("gpsStatus").getAsInt());
        assertEquals(1, uploaded.get(1).getAsJsonObject().get("gpsStatus").getAsInt());
        assertEquals("3", uploaded.get(1).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void fixAndGpsSwitchRecordedWhileTheirUploadIsPendingStayForTheNext() {
        Session.login("ravi", "ravi123");
        Application app = RuntimeEnvironment.getApplication();
        GpsRepository gpsRepository = new GpsRepository(app);
        LocationRepository locationRepository = LocationRepository.getInstance(app);
        gpsRepository.insertGpsInfo(gpsSwitch(0));
        locationRepository.insertLocation(fix(PLACE_B[0], PLACE_B[1]));
        // the uploads read their tables first: the app's database tasks run one after another
        UpdateBackgroundLocation.updateBackgroundLocation(app, "0");
        UpdateGPSStatus.updateGpsStatus(app);
        gpsRepository.insertGpsInfo(gpsSwitch(1));
        locationRepository.insertLocation(fix(PLACE_B[0] + 0.01, PLACE_B[1]));
        Screen.waitFor("the uploaded rows gone, the later ones kept", () -> stored("points").size() == 1 && stored("gpsInfo").size() == 1
                && gpsLog().size() == 1 && gpsLog().get(0).getGpsStatus() == 1
                && route().size() == 1 && route().get(0).getLatitude() > PLACE_B[0]);

        gpsRepository.deleteGpsInfo(gpsLog().get(0).getId());
        Screen.waitFor("the GPS switch deleted by its id", () -> gpsLog().isEmpty());
    }

    @Test
    public void watcherRecordsOnlyChangesOfTheGps() {
        Session.login("ravi", "ravi123");
        Application app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON}) {
            app.sendBroadcast(new Intent(action));
        }
        Screen.waitFor("the first check point", () -> gpsLog().size() == 1);
        gps(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        gps(false);
        Screen.waitFor("the GPS switched off", () -> gpsLog().size() == 2);
        assertEquals(1, gpsLog().get(0).getGpsStatus());
        assertEquals(0, gpsLog().get(1).getGpsStatus());
    }

    @Test
    public void dealerVisitShopsInAndMovingAwayShopsOut() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        visitDealer(home, "Shree Agro Traders", "Took the rabi order");
        Screen.waitFor("the shop-in", () -> stored("visits").size() == 1 && "1".equals(prefs().getString("lastShopInOutStatus", "")));
        assertEquals("101", stored("visits").get(0).getAsJsonObject().get("outlet_id").getAsString());

        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        Screen.waitFor("the shop-out", () -> stored("visits").size() == 2);
        JsonObject out = stored("visits").get(1).getAsJsonObject();
        assertEquals("101", out.get("outlet_id").getAsString());
        assertEquals("0", out.get("status").getAsString());
        assertEquals(PLACE_B[0], out.get("latitude").getAsDouble(), 1e-6);
    }


    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void punchStateLastsTheDayAndAStalePunchStartsANewDay() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();

        ActHome reopened = Session.start();
        assertEquals("OUT PUNCH", ((TextView) reopened.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.pinLayout).getVisibility());
        assertEquals(bound + 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        prefs().edit().putString("attend_date", "09-12-2020").commit();
        ActHome nextDay = Session.start();
        assertEquals("IN PUNCH", ((TextView) nextDay.findViewById(R.id.tv_in_out)).getText().toString());
        assertEquals(View.GONE, nextDay.findViewById(R.id.pinLayout).getVisibility());
        assertFalse(prefs().getBoolean("isAttend", true));
        later(10);
        Attendance.moveTo(Attendance.LATITUDE, Attendance.LONGITUDE);
        Attendance.punch(nextDay);
        Screen.waitFor("the new day's IN punch", () -> stored("events").size() == 2);
        assertEquals("1", stored("events").get(1).getAsJsonObject().get("fld_in_out_status").getAsString());
    }

    @Test
    public void distancesFromTheLastPostDecidePinAndShopOut() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        visitDealer(home, "Shree Agro Traders", "Stock check");
        Screen.waitFor("the shop-in", () -> "1".equals(prefs().getString("lastShopInOutStatus", "")));
        later(10);
        Attendance.moveTo(Attendance.LATITUDE + 0.00027, Attendance.LONGITUDE);
        Screen.waitFor("the service's fix 30 m on", () -> !route().isEmpty());
        pin(home, "");
        Screen.waitFor("the pin", () -> "Pin  Successfully".equals(ShadowToast.getTextOfLatestToast()));

        JsonArray events = stored("events");
        JsonObject sent = events.get(events.size() - 1).getAsJsonObject().getAsJsonObject("telemetry");
        assertEquals(30, sent.get("differenceByAndroid").getAsDouble(), 1);
        assertEquals("within shopInOutDistance (50 m) the visit goes on", 1, stored("visits").size());
    }

    @Test
    public void noPunchWithoutGpsOrLocationPermission() {
        ActHome home = Session.login("ravi", "ravi123");
        gps(false);
        assertEquals("Your GPS seems to be disabled, do you want to enable it?", punchQuestion(home));
        gps(true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertEquals("Please allow location permission from setting and try again..!", punchQuestion(home));
        assertEquals(0, stored("events").size());
        assertEquals("IN PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
    }

    @Test
    public void aClosedHomeScreenRecordsNoRouteAndSendsNoPendingPunch() {
        Session.login("ravi", "ravi123");
        ActivityController<ActHome> home = Robolectric.buildActivity(ActHome.class).setup();
        Attendance.submitPunch(home.get());
        home.pause().stop().destroy();
        TblLocationMasterDao routeHistory = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTblLocationMasterDao();
        long recorded = routeHistory.count();
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        shadowOf(Looper.getMainLooper()).idle();
        Screen.settle();
        assertEquals(recorded, routeHistory.count());
        assertEquals(0, stored("events").size());
    }

    @Test
    public void withoutNetworkTheRouteWaitsForTheNextPost() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        routeUploadedAfterThePunch();
        network(false);
        try {
            Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
            Screen.waitFor("the service's fix, offline and without an address", () -> route().size() == 1);
            later(10);
            pin(home, "");
            Screen.waitFor("the failed pin", () -> "Something Went Wrong..!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            network(true);
        }
        assertEquals(1, stored("events").size());
        assertEquals(1, route().size());

        later(10);
        pin(home, "");
        Screen.waitFor("the route upload", () -> stored("points").size() == 2 && route().isEmpty());
        String pinId = stored("events").get(1).getAsJsonObject().get("fld_daily_tran_id").getAsString();
        assertEquals(pinId, stored("points").get(1).getAsJsonObject().get("fld_daily_tran_id").getAsString());
        assertEquals(PLACE_B[0], stored("points").get(1).getAsJsonObject().get("fld_latitude").getAsDouble(), 1e-6);
    }

    // ---------------------------------------------------------------- the device and the server

    /** About 1.1 km north-east of Attendance's place. */
    static final double[] PLACE_B = {18.5173, 73.9337};

    @Before
    public void freshProcess() {
        // each test is a new app process (AppTestRunner drops the other singletons): a new Retrofit client too
        setStatic(MyRetrofit.class, "retrofitAPI", null);
        DeviceGeocoder.online = true;
        Attendance.allowLocation();
    }

    /** The app's requests of this test have reached the server (the next test's reset must not come before them). */
    @After
    public void settle() {
        Screen.settle();
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's clock moves on by this many seconds, with what the app had scheduled for then. */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A pin; the location dialog's time-out (locationTryTimeout, 30 s) hands on the last fix. */
    static void pin(ActHome home, String remark) {
        submitPin(home, remark);
        later(30);
    }

    /** The pin button, "Yes", the remark and Submit. */
    static void submitPin(ActHome home, String remark) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.ivPinLocation).performClick();
        Screen.waitFor("the pin question", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the remark dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.etRemark) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRemark)).setText(remark);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** The IN punch's own fix went up with addLocation and left the table (a fix recorded before that would be dropped). */
    static void routeUploadedAfterThePunch() {
        Screen.waitFor("the IN punch's route upload", () -> stored("points").size() == 1 && route().isEmpty());
    }

    /** The IN/OUT PUNCH row's first question. */
    static String punchQuestion(ActHome home) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.tr_in_out).performClick();
        Screen.waitFor("the punch row's question", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(question).getMessage().toString();
        question.dismiss();
        return message;
    }

    /**
     * The device loses (false) or gets back (true) its network: the app's HTTP goes through the JVM's proxy
     * setting, which then points at a closed port; MyRetrofit's client is dropped so that no open connection is kept.
     */
    static void network(boolean on) {
        if (on) {
            System.setProperty("http.proxyPort", NETWORK_PORT);
        } else {
            try (ServerSocket closed = new ServerSocket(0)) {
                System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        setStatic(MyRetrofit.class, "retrofitAPI", null);
        DeviceGeocoder.online = on;
    }

    private static final String NETWORK_PORT = System.getProperty("http.proxyPort");

    /** The user switches the GPS; the system announces it. */
    static void gps(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's dealer list, the dealer's "add remark" and Submit: the visit's remark and shop-in. */
    static void visitDealer(ActHome home, String dealer, String remark) {
        home.findViewById(R.id.tr_dealer_enquiry).performClick();
        Screen.waitFor("the dealer list", () -> home.findViewById(R.id.rv_pin_location) != null
                && ((RecyclerView) home.findViewById(R.id.rv_pin_location)).getChildCount() > 0);
        RecyclerView dealers = home.findViewById(R.id.rv_pin_location);
        View row = null;
        for (int i = 0; i < dealers.getChildCount(); i++) {
            if (Screen.texts(dealers.getChildAt(i)).toString().contains(dealer)) {
                row = dealers.getChildAt(i);
            }
        }
        assertNotNull(dealer + " in the dealer list", row);
        row.findViewById(R.id.ll_add_remark).performClick();
        Screen.waitFor("the remark form", () -> home.findViewById(R.id.et_remark) != null);
        ((EditText) home.findViewById(R.id.et_remark)).setText(remark);
        home.findViewById(R.id.btn_submit).performClick();
        later(30);
        Screen.waitFor("the visit's answer", () -> "Record Submitted Successfully.!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The Room GPS log (tbl_gps_info). */
    static List<GpsInfo> gpsLog() {
        MyDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDataBase.class, "db_location").allowMainThreadQueries().build();
        try {
            return db.gpsDao().fetchAllGpsInfo();
        } finally {
            db.close();
        }
    }

    private static MyLocation fix(double latitude, double longitude) {
        MyLocation fix = new MyLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static GpsInfo gpsSwitch(int status) {
        GpsInfo gpsSwitch = new GpsInfo();
        gpsSwitch.setGpsStatus(status);
        gpsSwitch.setDate(LocalDate.now().toString());
        return gpsSwitch;
    }

    /** The Room location table (MyLocationService's fixes). */
    static List<MyLocation> route() {
        MyDataBase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MyDataBase.class, "db_location").allowMainThreadQueries().build();
        try {
            return db.locationDao().fetchAllLocations();
        } finally {
            db.close();
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
    }

    /** What the backend replacement keeps in one of its tables (it runs outside the test's class loader). */
    static JsonArray stored(String table) {
        Object rows = backendField("db", Map.class).get(table);
        return new JsonParser().parse(rows == null ? "[]" : rows.toString()).getAsJsonArray();
    }

    static byte[] upload(String path) {
        return (byte[]) backendField("uploads", Map.class).get(path);
    }

    private static <T> T backendField(String name, Class<T> type) {
        try {
            Class<?> backend = ClassLoader.getSystemClassLoader().loadClass("com.bratanor.backend.BackendServer");
            Object server = backend.getMethod("start").invoke(null);
            Field field = backend.getDeclaredField(name);
            field.setAccessible(true);
            synchronized (server) {
                return type.cast(field.get(server));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's geocoder: every place is at ADDRESS; without network it fails, as Android's does. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static boolean online = true;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (!online) {
                throw new IOException("grpc failed");
            }
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
