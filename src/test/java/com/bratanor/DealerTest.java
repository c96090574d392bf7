package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Fragment.FragmentAddRemarkDealer;
import com.bratanor.making.Fragment.FragmentDealerRegistration;
import com.bratanor.making.Fragment.FragmentPinLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dealer jobs of a logged-in, punched-in employee (ravi), from the drawer's Dealer row, against the
 * backend replacement; then the rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class DealerTest {

    // the device stands by Shree Agro Traders (101, Hadapsar, Pune); Kisan Seva Kendra (102) is in Karad,
    // Patil Krishi Bhandar (103) has no location yet
    private static final double LAT = 18.5090;
    private static final double LNG = 73.9260;

    private static long fixes;

    @Test
    public void nearbyListSearchesTheServerAndLoadsTheNextPageOnScroll() throws IOException {
        for (int i = 1; i <= 15; i++) {
            post("pin_location", "user_id", "3", "outlet_name", "Hadapsar Krishi " + i, "contact_person", "Owner " + i,
                    "mobile_no", "98230000" + (10 + i), "address", "Lane " + i + ", Hadapsar", "state", "1", "district", "11",
                    "taluka", "111", "latitude", String.valueOf(LAT + i * 0.001), "longitude", String.valueOf(LNG), "dealerCode", "HK" + i);
        }
        ActHome home = punchedIn();
        RecyclerView list = openDealers(home);

        assertEquals(15, list.getAdapter().getItemCount());
        String first = String.join(" ", Screen.texts(row(list, 0)));
        assertTrue(first, first.contains("DL101") && first.contains("Shree Agro Traders") && first.contains("(11.12)"));
        for (int i = 0; i < 15; i++) {
            assertFalse(Screen.texts(row(list, i)).get(0).contains("Kisan Seva Kendra"));
        }

        // Kisan Seva Kendra, 130 km away, is not on the first page: the server's search finds it
        search(home, "Kisan");
        Screen.waitFor("the search result", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screen.texts(row(list, 0)).get(0).contains("Kisan Seva Kendra"));
        search(home, "");
        Screen.waitFor("the first page again", () -> list.getAdapter().getItemCount() == 15);

        list.scrollBy(0, 100000);
        Screen.waitFor("the second page", () -> list.getAdapter().getItemCount() == 18);
        assertTrue(Screen.texts(row(list, 16)).get(0).contains("Kisan Seva Kendra"));
        assertTrue(Screen.texts(row(list, 17)).get(0).contains("Patil Krishi Bhandar"));
    }

    @Test
    public void registersADealerWhoThenHasItsShopIn() throws IOException {
        ActHome home = punchedIn();
        openDealers(home);
        home.findViewById(R.id.tv_pin_location).performClick();
        Screen.waitFor("the registration form", () -> fragment(home) instanceof FragmentDealerRegistration);

        type(home, R.id.etDealerCode, "DL900");
        type(home, R.id.et_mobile_no, "9822000999");
        long typed = System.currentTimeMillis();
        choose(home, R.id.spinner_state_name, "Maharashtra");
        choose(home, R.id.spinner_dist_name, "Pune");
        choose(home, R.id.spinner_taluka_name, "Mulshi");
        type(home, R.id.et_outlet_name, "Ganesh Agro Kendra");
        type(home, R.id.et_contact_person, "Ganesh Kale");
        type(home, R.id.et_address, "Station Road, Paud");
        type(home, R.id.et_remark, "New counter near the bus stand");
        choose(home, R.id.spDealerType, "New Dealer");
        // the uniqueness checks (1 s and 3 s after typing) pass without a word
        Screen.waitFor("the uniqueness checks", () -> System.currentTimeMillis() > typed + 4000);
        assertEquals("9822000999", text(home, R.id.et_mobile_no));
        assertEquals("DL900", text(home, R.id.etDealerCode));

        home.findViewById(R.id.btn_submit).performClick();
        Screen.waitFor("the location wait", () -> isShowing("Getting your current location..!"));
        assertTrue(fragment(home) instanceof FragmentDealerRegistration);
        moveTo(LAT + 0.0002, LNG);
        Screen.waitFor("the dealer's record", () -> ShadowToast.showedToast("Record Inserted Successfully.!"));
        Screen.waitFor("the list", () -> fragment(home) instanceof FragmentPinLocation);

        RecyclerView list = home.findViewById(R.id.rv_pin_location);
        Screen.waitFor("the new dealer in the list", () -> list.getAdapter().getItemCount() == 4);
        String first = String.join(" ", Screen.texts(row(list, 0)));
        assertTrue(first, first.contains("DL900") && first.contains("Ganesh Agro Kendra") && first.contains("Ganesh Kale\n9822000999")
                && first.contains("18.50920000-73.92600000"));
        String stored = post("getNearByOutlets", "user_id", "3", "latitude", "0", "longitude", "0", "startLimit", "0", "searchText", "DL900");
        assertTrue(stored, stored.contains("\"fld_outlet_state\":\"1\",\"fld_outlet_district\":\"11\",\"fld_outlet_taluka\":\"112\""));
        String id = stored.replaceAll("(?s).*\"fld_outlet_id\":\"(\\d+)\".*", "$1");
        assertTrue(post("searchDealers", "user_id", "3", "userType", "dealer", "searchText", "Ganesh").contains("\"fld_outlet_id\":\"" + id + "\""));
        assertTrue(post("getTalukaWiseOutletForOrder", "userId", "3", "userType", "dealer").contains("Ganesh Agro Kendra"));
        // the shop-IN at the new dealer was taken by the server
        Screen.waitFor("the shop-in", () -> "1".equals(prefs().getString("lastShopInOutStatus", "")));
        assertEquals(id, prefs().getString("lastOutletId", ""));
    }

    @Test
    public void editsADealer() throws IOException {
        ActHome home = punchedIn();
        RecyclerView list = openDealers(home);
        row(list, 0).findViewById(R.id.ll_edit).performClick();
        Screen.waitFor("the filled form", () -> fragment(home) instanceof FragmentDealerRegistration
                && selected(home, R.id.spinner_taluka_name).equals("Haveli"));
        assertEquals("Shree Agro Traders", text(home, R.id.et_outlet_name));
        assertEquals("Pune", selected(home, R.id.spinner_dist_name));
        assertEquals(View.GONE, home.findViewById(R.id.trDealerType).getVisibility());

        type(home, R.id.et_contact_person, "Sunil Deshmukh");
        choose(home, R.id.spinner_taluka_name, "Baramati");
        type(home, R.id.et_remark, "Proprietor changed");
        home.findViewById(R.id.btn_submit).performClick();
        moveTo(LAT, LNG);
        Screen.waitFor("the update", () -> ShadowToast.showedToast("Record Updated Successfully.!"));
        Screen.waitFor("the list", () -> fragment(home) instanceof FragmentPinLocation);

        RecyclerView again = home.findViewById(R.id.rv_pin_location);
        Screen.waitFor("the list's rows", () -> again.getAdapter().getItemCount() == 3);
        assertTrue(String.join(" ", Screen.texts(row(again, 0))).contains("Sunil Deshmukh\n9822000101"));
        String stored = post("getNearByOutlets", "user_id", "3", "latitude", "0", "longitude", "0", "startLimit", "0", "searchText", "DL101");
        assertTrue(stored, stored.contains("\"fld_outlet_state\":\"1\",\"fld_outlet_district\":\"11\",\"fld_outlet_taluka\":\"113\""));
    }

    @Test
    public void setsTheLocationOfADealerThatHasNone() {
        ActHome home = punchedIn();
        RecyclerView list = openDealers(home);
        View patil = row(list, 2);
        assertTrue(Screen.texts(patil).get(0).contains("Patil Krishi Bhandar"));

        // no edit before the dealer has a location
        patil.findViewById(R.id.ll_edit).performClick();
        Screen.waitFor("the question", () -> isShowing("Please set dealer location before editing."));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(fragment(home) instanceof FragmentPinLocation);

        assertEquals(View.VISIBLE, patil.findViewById(R.id.llSetLocation).getVisibility());
        patil.findViewById(R.id.llSetLocation).performClick();
        Screen.waitFor("the location wait", () -> isShowing("Getting your current location..!"));
        moveTo(LAT, LNG + 0.0001);
        Screen.waitFor("the answer", () -> ShadowToast.showedToast("Dealer location updated successfully"));

        // reloaded: Patil Krishi Bhandar is now the nearest dealer, and has no SET LOCATION any more
        Screen.waitFor("the reload", () -> Screen.texts(row(list, 0)).get(0).contains("Patil Krishi Bhandar"));
        View now = row(list, 0);
        assertTrue(String.join(" ", Screen.texts(now)).contains("18.50900000-73.92610000"));
        assertEquals(View.INVISIBLE, now.findViewById(R.id.llSetLocation).getVisibility());
    }

    @Test
    public void addsAVisitRemarkWithAChequeAndTakesTheShopIn() throws IOException {
        ActHome home = punchedIn();
        RecyclerView list = openDealers(home);
        row(list, 0).findViewById(R.id.ll_add_remark).performClick();
        Screen.waitFor("the remark form", () -> fragment(home) instanceof FragmentAddRemarkDealer);
        RecyclerView previous = home.findViewById(R.id.rv_remark);
        Screen.waitFor("the previous remarks", () -> previous.getAdapter() != null && previous.getChildCount() > 0);
        assertTrue(Screen.texts(previous).contains("Took order for BrataGrow, collected cheque next week"));
        Spinner banks = home.findViewById(R.id.spinnerChequeDepositBank);
        Screen.waitFor("the deposit banks", () -> banks.getCount() == 5);

        View cheque = home.findViewById(R.id.etChequeNo);
        assertFalse(cheque.isShown());
        home.findViewById(R.id.checkBox).performClick();
        assertTrue(cheque.isShown());
        type(home, R.id.etChequeNo, "004877");
        type(home, R.id.etChequeAmt, "12500");
        type(home, R.id.etBankName, "Bank of Baroda");
        choose(home, R.id.spinnerChequeDepositBank, "HDFC Bank");
        type(home, R.id.etDepositedBankBranch, "Hadapsar");
        home.findViewById(R.id.tvChequeDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09-12-2026", text(home, R.id.tvChequeDate));
        type(home, R.id.et_remark, "Collected cheque for ORD502");

        home.findViewById(R.id.btn_submit).performClick();
        Screen.waitFor("the location wait", () -> isShowing("Getting your current location..!"));
        moveTo(LAT, LNG);
        Screen.waitFor("the remark's record", () -> ShadowToast.showedToast("Record Submitted Successfully.!"));
        Screen.waitFor("the list", () -> fragment(home) instanceof FragmentPinLocation);

        assertTrue(post("remark_list", "outlet_id", "101").contains("\"fld_remark\":\"Collected cheque for ORD502\""));
        String day = post("getUserWiseLocationDetails", "userId", "3", "date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        assertTrue(day, day.contains("\"fld_cheque_no\":\"004877\",\"fld_cheque_date\":\"09-12-2026\",\"fld_cheque_amount\":\"12500\","
                + "\"fld_cheque_depo_bank_name\":\"HDFC Bank\",\"fld_bank_name\":\"Bank of Baroda\",\"fld_branch_name\":\"Hadapsar\""));
        Screen.waitFor("the shop-in", () -> "1".equals(prefs().getString("lastShopInOutStatus", "")));
        assertEquals("101", prefs().getString("lastOutletId", ""));
    }

    // ------------------------------------------------------------------ the rules the jobs rest on

    @Test
    public void formRefusesAnEmptyNameABadMobileAndTheSameAlternateMobile() throws IOException {
        ActHome home = punchedIn();
        openDealers(home);
        home.findViewById(R.id.tv_pin_location).performClick();
        Screen.waitFor("the states", () -> fragment(home) instanceof FragmentDealerRegistration
                && ((Spinner) home.findViewById(R.id.spinner_state_name)).getCount() > 1);

        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Dealer Name", ShadowToast.getTextOfLatestToast());
        type(home, R.id.et_outlet_name, "Om Sai Agro");
        type(home, R.id.et_contact_person, "Sachin More");
        type(home, R.id.et_mobile_no, "982200");
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Valid Mobile No.", ShadowToast.getTextOfLatestToast());

        type(home, R.id.et_mobile_no, "9822000777");
        type(home, R.id.et_mobile_no2, "9822000777");
        Screen.waitFor("the alternate mobile check", () -> text(home, R.id.et_mobile_no2).isEmpty());
        assertTrue(ShadowToast.showedToast("Alternate mobile number cannot be the same as the mobile number"));
        assertEquals("9822000777", text(home, R.id.et_mobile_no));

        assertFalse(isShowing("Getting your current location..!"));
        assertFalse(post("searchDealers", "user_id", "3", "userType", "dealer", "searchText", "Om Sai").contains("Om Sai Agro"));
    }

    @Test
    public void duplicateMobileOrCodeIsRefused() {
        ActHome home = punchedIn();
        openDealers(home);
        home.findViewById(R.id.tv_pin_location).performClick();
        Screen.waitFor("the registration form", () -> fragment(home) instanceof FragmentDealerRegistration);

        // the form's own checks, with the server's answer
        type(home, R.id.etDealerCode, "dl102");
        Screen.waitFor("the code check", () -> text(home, R.id.etDealerCode).isEmpty());
        assertTrue(ShadowToast.showedToast("Dealer Code Already Exit.!!"));
        type(home, R.id.et_mobile_no, "9822000102");
        Screen.waitFor("the mobile check", () -> text(home, R.id.et_mobile_no).isEmpty());
        assertTrue(ShadowToast.showedToast("Mobile number already registered with Kisan Seva Kendra"));
    }

    @Test
    public void remarkIsOfferedOnlyWithinTheDealersRadius() {
        ActHome home = punchedIn();
        RecyclerView list = openDealers(home);
        View kisan = row(list, 1);
        assertEquals(View.GONE, kisan.findViewById(R.id.imgPinLocation).getVisibility());
        tap(kisan.findViewById(R.id.ll_add_remark));
        assertTrue(fragment(home) instanceof FragmentPinLocation);

        // 411 m away from Shree Agro Traders (radius 300 m): after a refresh, no remark there either
        View shree = row(list, 0);
        assertEquals(View.VISIBLE, shree.findViewById(R.id.imgPinLocation).getVisibility());
        moveTo(LAT + 0.0036, LNG);
        home.findViewById(R.id.add_fab).performClick();
        Screen.waitFor("the refreshed list", () -> String.join(" ", Screen.texts(row(list, 0))).contains("(411.42)"));
        View far = row(list, 0);
        assertTrue(Screen.texts(far).get(0).contains("Shree Agro Traders"));
        assertEquals(View.GONE, far.findViewById(R.id.imgPinLocation).getVisibility());
        tap(far.findViewById(R.id.ll_add_remark));
        assertTrue(fragment(home) instanceof FragmentPinLocation);

        // 234 m away, within the 300 m: the remark opens
        moveTo(LAT + 0.0020, LNG);
        home.findViewById(R.id.add_fab).performClick();
        Screen.waitFor("the refreshed list", () -> String.join(" ", Screen.texts(row(list, 0))).contains("(233.51)"));
        tap(row(list, 0).findViewById(R.id.ll_add_remark));
        Screen.waitFor("the remark form", () -> fragment(home) instanceof FragmentAddRemarkDealer);
    }

    // ------------------------------------------------------------------ helpers

    /** ravi logs in and punches in; the device then stands by Shree Agro Traders. */
    private static ActHome punchedIn() {
        Attendance.allowLocation();
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        moveTo(LAT, LNG);
        return home;
    }

    /**
     * The device's GPS fix moves here. Each fix is stamped 10 s after the one before: the location requests ask for
     * fixes at least 5 s apart, and the test's clock stands still.
     */
    private static void moveTo(double latitude, double longitude) {
        fixes++;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes * 10_000_000_000L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's Dealer row: the nearby dealers. */
    private static RecyclerView openDealers(ActHome home) {
        home.findViewById(R.id.tr_dealer_enquiry).performClick();
        Screen.waitFor("the nearby dealers", () -> fragment(home) instanceof FragmentPinLocation
                && ((RecyclerView) home.findViewById(R.id.rv_pin_location)).getAdapter().getItemCount() > 0);
        return home.findViewById(R.id.rv_pin_location);
    }

    private static Fragment fragment(ActHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The list's row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screen.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the search box; the list asks the server 2 s after the typing stops. */
    private static void search(ActHome home, String text) {
        View refresh = home.findViewById(R.id.imgRefresh);
        int before = refresh.getVisibility();
        ((EditText) home.findViewById(R.id.atv_dealer_name)).setText(text);
        Screen.waitFor("the search box's timer", () -> refresh.getVisibility() != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger's tap: a view that is not clickable takes none. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(ActHome home, int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ActHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Picks the spinner's item with this text, once the server's items are there. */
    private static void choose(ActHome home, int id, String item) {
        // a choice may load the next list (districts, talukas): each answer resets the next spinner, so wait them out
        Screen.waitFor(item, () -> position((Spinner) home.findViewById(id), item) >= 0 && !Screen.loading());
        Spinner spinner = home.findViewById(id);
        spinner.setSelection(position(spinner, item));
        Screen.waitFor(item + " handled", () -> !Screen.loading());
    }

    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String selected(ActHome home, int id) {
        return String.valueOf(((Spinner) home.findViewById(id)).getSelectedItem());
    }

    private static boolean isShowing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screen.texts(dialog.getWindow().getDecorView()).contains(message);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE);
    }

    /** A form POST to the backend replacement, by the app's own base URL; returns the answer. */
    private static String post(String endpoint, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ClassGlobal.Base_Url + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
