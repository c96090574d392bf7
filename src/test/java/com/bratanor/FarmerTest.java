package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Fragment.FragmentAddRemarkFarmer;
import com.bratanor.making.Fragment.FragmentEditFarmer;
import com.bratanor.making.Fragment.FragmentFarmerRegistration;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A punched-in employee's farmers (drawer row FARMER or the bottom bar's farmer item): the list and its search,
 * the registration with its multi-select dialogs, the edit, and the visit remark; then the rules they rest on.
 */
@RunWith(AppTestRunner.class)
public class FarmerTest {

    // ---------------------------------------------------------------- the jobs

    @Test
    public void listsTheUsersFarmersAndSearchesThem() {
        ActHome home = openFarmers();
        assertEquals(Arrays.asList("Ganesh Jadhav", "Sunil Pawar"), names(home));

        search(home, "Sunil");
        Screen.waitFor("the search result", () -> later() && names(home).equals(Arrays.asList("Sunil Pawar")));
    }

    @Test
    public void registersAFarmerWithCropsCattleAndProducts() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openRegistration(home);
        fillForm(form, "Rahul Shinde", "9765000301", "Bhor");
        selectCrops(form, new String[][]{{"Soybean", "4", "Drip"}});
        assertEquals("Soybean (4)", text(form, R.id.tvCrop));
        selectCattle(form, new String[][]{{"Buffalo", "2"}});
        assertEquals("Buffalo (2)", text(form, R.id.tvCattle));
        selectProducts(form, "BrataCal");
        assertEquals("BrataCal", text(form, R.id.tvProduct));

        submit(form);
        Screen.waitFor("the list after the registration", () -> names(home).contains("Rahul Shinde"));
        assertTrue(ShadowToast.showedToast("Record Submitted Successfully.!"));
    }

    @Test
    public void editsAFarmerFromItsPrefilledForm() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openEdit(home, "Ganesh Jadhav");
        assertEquals("UPDATE", text(form, R.id.btn_submit));
        assertEquals("9765000201", text(form, R.id.et_mobile_no));
        assertEquals("Paud", text(form, R.id.et_village));
        assertEquals("Mulshi", ((Spinner) view(form, R.id.spinner_taluka_name)).getSelectedItem().toString());
        assertEquals("Progressive Farmer", ((Spinner) view(form, R.id.spinner_spicial_person_cate)).getSelectedItem().toString());

        ((EditText) view(form, R.id.et_farmer_name)).setText("Ganesh R Jadhav");
        ((EditText) view(form, R.id.et_remark)).setText("Phone number checked");
        submit(form);
        Screen.waitFor("the list after the update", () -> names(home).contains("Ganesh R Jadhav"));
        assertTrue(ShadowToast.showedToast("Record Updated Successfully.!"));
        assertFalse(names(home).contains("Ganesh Jadhav"));
    }

    @Test
    public void addsAVisitRemarkUnderThePreviousOnes() {
        ActHome home = openFarmers(R.id.navBottomFarmer);
        FragmentAddRemarkFarmer remarks = openRemarks(home, "Ganesh Jadhav");
        assertEquals(Arrays.asList("06-11-2024 10:05:00 Ravi Kumar: Interested in BrataRoot for sugarcane"), remarks(remarks));

        ((EditText) view(remarks, R.id.et_remark)).setText("Gave BrataRoot sample");
        view(remarks, R.id.btn_submit).performClick();
        moveTo(Attendance.LATITUDE + 0.01, Attendance.LONGITUDE + 0.01);
        Screen.waitFor("the list after the remark", () -> top(home) instanceof FragmentEditFarmer);
        assertTrue(ShadowToast.showedToast("Record Submitted Successfully.!"));

        List<String> shown = remarks(openRemarks(home, "Ganesh Jadhav"));
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).matches("\\d\\d-\\d\\d-20\\d\\d \\d\\d:\\d\\d:\\d\\d Ravi Kumar: Gave BrataRoot sample"));
        assertEquals("06-11-2024 10:05:00 Ravi Kumar: Interested in BrataRoot for sugarcane", shown.get(1));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void farmerRowAsksForTheInPunchFirst() {
        Attendance.allowLocation();
        ActHome home = Session.login("ravi", "ravi123");
        home.findViewById(R.id.tr_farmer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Currently you don't have done IN Punch, Do it Now?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(top(home) instanceof FragmentEditFarmer);
    }

    @Test
    public void listLoadsTheNextPageAtItsEndAndAnUnmatchedSearchEmptiesIt() {
        for (int i = 1; i <= 16; i++) {
            BackendCall.post("add_farmer_details", "user_id", "3", "fld_farmer_name", String.format(Locale.US, "Test Farmer %02d", i),
                    "fld_mobile_no", "97650010" + String.format(Locale.US, "%02d", i), "fld_village", "Loni", "taluka", "111");
        }
        ActHome home = openFarmers();
        RecyclerView rows = farmerRows(home);
        assertEquals(15, rows.getAdapter().getItemCount());

        rows.scrollToPosition(14);
        Screen.waitFor("the second page", () -> rows.getAdapter().getItemCount() == 18);
        rows.scrollToPosition(17);
        Screen.waitFor("the last row", () -> names(home).contains("Test Farmer 16"));

        search(home, "Basappa"); // suresh's farmer
        Screen.waitFor("the empty search result", () -> later() && names(home).isEmpty());
        assertEquals("No Match Record Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchAfterAnUnmatchedOneFindsTheFarmer() {
        ActHome home = openFarmers();
        search(home, "Basappa");
        Screen.waitFor("the empty search result", () -> later() && names(home).isEmpty());
        search(home, "Sunil");
        Screen.waitFor("the search result", () -> later() && names(home).equals(Arrays.asList("Sunil Pawar")));
    }

    @Test
    public void cattleUnselectedBeforeTheSubmitAreNotSent() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openRegistration(home);
        fillForm(form, "Rahul Shinde", "9765000301", "Bhor");
        selectCrops(form, new String[][]{{"Soybean", "4", "Drip"}});
        selectCattle(form, new String[][]{{"Buffalo", "2"}});
        view(form, R.id.trCattleDetails).performClick();
        Dialog cattle = shownDialog();
        dialogRow(cattle, "Buffalo").findViewById(R.id.alertCheckbox).performClick();
        cattle.findViewById(R.id.tv_ok).performClick();
        selectProducts(form, "BrataCal");
        submit(form);
        Screen.waitFor("the list after the registration", () -> names(home).contains("Rahul Shinde"));
        JsonObject farmer = new JsonParser().parse(BackendCall.post("getFarmerDetails", "user_id", "3", "startLimit", "0", "searchText", "Rahul"))
                .getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("", farmer.get("fld_cattle_id").getAsString());
    }

    @Test
    public void registrationRefusesAnIncompleteFormOrChoice() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openRegistration(home);
        view(form, R.id.btn_submit).performClick();
        assertEquals("Please Enter Farmer Name", ShadowToast.getTextOfLatestToast());

        fillForm(form, "Rahul Shinde", "9765000301", "Bhor");
        view(form, R.id.btn_submit).performClick();
        assertEquals("Please Select Crop", ShadowToast.getTextOfLatestToast());

        view(form, R.id.trLandDetails).performClick();
        Dialog crops = shownDialog();
        dialogRow(crops, "Onion").findViewById(R.id.alertCheckbox).performClick();
        crops.findViewById(R.id.tv_ok).performClick();
        assertEquals("Please Enter Valid Acer Count ..!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogRow(crops, "Onion").findViewById(R.id.etAcer)).setText("1");
        crops.findViewById(R.id.tv_ok).performClick();
        assertEquals("Please Enter Irrigation Type ..!", ShadowToast.getTextOfLatestToast());
        assertTrue(crops.isShowing());
        select((Spinner) dialogRow(crops, "Onion").findViewById(R.id.spinnerIrrigationType), "Flood");
        crops.findViewById(R.id.tv_ok).performClick();
        assertFalse(crops.isShowing());

        view(form, R.id.btn_submit).performClick();
        assertEquals("Please Select Products(उत्पादने)", ShadowToast.getTextOfLatestToast());
        selectProducts(form, "BrataShine");
        ((EditText) view(form, R.id.et_remark)).setText("");
        view(form, R.id.btn_submit).performClick();
        assertEquals("Please Enter Remark", ShadowToast.getTextOfLatestToast());
        assertTrue(top(home) instanceof FragmentFarmerRegistration);
    }

    @Test
    public void aRegisteredFarmerOrMobileNumberIsRefused() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openRegistration(home);
        ((EditText) view(form, R.id.et_mobile_no)).setText("9765000202");
        Screen.waitFor("the mobile number check", () -> text(form, R.id.et_mobile_no).isEmpty());
        assertEquals("Mobile number already registered with Sunil Pawar", ShadowToast.getTextOfLatestToast());

        fillForm(form, "Ganesh Jadhav", "9765000302", "Paud");
        select(form, R.id.spinner_taluka_name, "Mulshi");
        selectCrops(form, new String[][]{{"Grapes", "1", "Drip"}});
        selectProducts(form, "BrataGrow 19:19:19");
        submit(form);
        Screen.waitFor("the duplicate farmer answer", () -> ShadowToast.showedToast("Farmer already exits.....!"));

        assertTrue(top(home) instanceof FragmentFarmerRegistration);
        assertEquals(1, BackendCall.farmers("Ganesh"));
    }

    @Test
    public void chosenCropsCattleAndProductsComeBackIntoTheEditForm() {
        ActHome home = openFarmers();
        FragmentFarmerRegistration form = openRegistration(home);
        fillForm(form, "Rahul Shinde", "9765000301", "Bhor");
        selectCrops(form, new String[][]{{"Sugarcane", "2", "Drip"}, {"Onion", "0.5", "Sprinkler"}});
        selectCattle(form, new String[][]{{"Cow", "3"}, {"Goat", "5"}});
        selectProducts(form, "BrataGrow 19:19:19", "BrataShine");
        submit(form);
        Screen.waitFor("the list after the registration", () -> names(home).contains("Rahul Shinde"));

        FragmentFarmerRegistration edit = openEdit(home, "Rahul Shinde");
        Screen.waitFor("the chosen lists", () -> !text(edit, R.id.tvProduct).startsWith("Select"));
        assertEquals("Sugarcane (2), Onion (0.5)", text(edit, R.id.tvCrop));
        assertEquals("Cow (3), Goat (5)", text(edit, R.id.tvCattle));
        assertEquals("BrataGrow 19:19:19, BrataShine", text(edit, R.id.tvProduct));

        view(edit, R.id.trLandDetails).performClick();
        Dialog crops = shownDialog();
        assertEquals("Sprinkler", ((Spinner) dialogRow(crops, "Onion").findViewById(R.id.spinnerIrrigationType)).getSelectedItem().toString());
        crops.findViewById(R.id.tv_ok).performClick();
        view(edit, R.id.trCattleDetails).performClick();
        shownDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("Cow (3), Goat (5)", text(edit, R.id.tvCattle));

        ((EditText) view(edit, R.id.et_remark)).setText("Checked the lists");
        submit(edit);
        Screen.waitFor("the list after the update", () -> top(home) instanceof FragmentEditFarmer && names(home).contains("Rahul Shinde"));
        FragmentFarmerRegistration again = openEdit(home, "Rahul Shinde");
        Screen.waitFor("the chosen lists", () -> !text(again, R.id.tvProduct).startsWith("Select"));
        assertEquals(Arrays.asList("Sugarcane (2), Onion (0.5)", "Cow (3), Goat (5)", "BrataGrow 19:19:19, BrataShine"),
                Arrays.asList(text(again, R.id.tvCrop), text(again, R.id.tvCattle), text(again, R.id.tvProduct)));
    }

    // ---------------------------------------------------------------- a user's steps

    // ravi logs in, punches in and taps the drawer's FARMER row
    private static ActHome openFarmers() {
        return openFarmers(R.id.tr_farmer);
    }

    private static ActHome openFarmers(int entry) {
        Attendance.allowLocation();
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        home.findViewById(entry).performClick();
        Screen.waitFor("the farmer list", () -> top(home) instanceof FragmentEditFarmer && !names(home).isEmpty());
        return home;
    }

    private static int fixes;

    private static void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // a new fix each time: the location listeners take fixes that are at least their interval apart
        fixes++;
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixes * 60_000_000_000L);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static Fragment top(ActHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private static RecyclerView farmerRows(ActHome home) {
        return (RecyclerView) view(top(home), R.id.recycleFarmer);
    }

    private static List<String> names(ActHome home) {
        List<String> names = new ArrayList<>();
        if (!(top(home) instanceof FragmentEditFarmer) || top(home).getView() == null) {
            return names;
        }
        RecyclerView rows = farmerRows(home);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(ActHome home, String name) {
        RecyclerView rows = farmerRows(home);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not in the list " + names(home));
    }

    // the list searches 2 s after the typing stops
    private static void search(ActHome home, String text) {
        ((EditText) view(top(home), R.id.atv_dealer_name)).setText(text);
    }

    // lets the app's delayed steps come due
    private static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return true;
    }

    private static FragmentFarmerRegistration openRegistration(ActHome home) {
        view(top(home), R.id.btnAddFarmer).performClick();
        return loadedForm(home);
    }

    private static FragmentFarmerRegistration openEdit(ActHome home, String name) {
        row(home, name).findViewById(R.id.ll_edit).performClick();
        FragmentFarmerRegistration form = loadedForm(home);
        Screen.waitFor("the farmer's taluka", () -> ((Spinner) view(form, R.id.spinner_taluka_name)).getSelectedItemPosition() > 0);
        return form;
    }

    // each remark row as "date time employee: remark"
    private static List<String> remarks(FragmentAddRemarkFarmer fragment) {
        List<String> remarks = new ArrayList<>();
        RecyclerView rows = (RecyclerView) view(fragment, R.id.rv_remark);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rowAt(rows, i);
            remarks.add(((TextView) row.findViewById(R.id.tv_date)).getText().toString().replace('\n', ' ') + " "
                    + ((TextView) row.findViewById(R.id.tv_emp_name)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_remark)).getText());
        }
        return remarks;
    }

    private static FragmentAddRemarkFarmer openRemarks(ActHome home, String name) {
        row(home, name).findViewById(R.id.ll_add_remark).performClick();
        Screen.waitFor("the remark screen", () -> top(home) instanceof FragmentAddRemarkFarmer && top(home).getView() != null);
        FragmentAddRemarkFarmer remarks = (FragmentAddRemarkFarmer) top(home);
        Screen.waitFor("the previous remarks", () -> ((RecyclerView) view(remarks, R.id.rv_remark)).getChildCount() > 0);
        return remarks;
    }

    // the form is ready when the states, person categories and the crop lists have come (their "Loading" dialogs are gone)
    private static FragmentFarmerRegistration loadedForm(ActHome home) {
        Screen.waitFor("the farmer form", () -> top(home) instanceof FragmentFarmerRegistration && top(home).getView() != null);
        FragmentFarmerRegistration form = (FragmentFarmerRegistration) top(home);
        Screen.waitFor("the form's lists", () -> ((Spinner) view(form, R.id.spinner_state_name)).getCount() > 1
                && ((Spinner) view(form, R.id.spinner_spicial_person_cate)).getCount() > 1
                && loaded());
        return form;
    }

    // no "Loading please wait.." dialog is showing
    private static boolean loaded() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static void fillForm(FragmentFarmerRegistration form, String name, String mobile, String village) {
        ((EditText) view(form, R.id.et_farmer_name)).setText(name);
        ((EditText) view(form, R.id.et_address)).setText("Near the school");
        ((EditText) view(form, R.id.et_mobile_no)).setText(mobile);
        ((EditText) view(form, R.id.et_village)).setText(village);
        ((EditText) view(form, R.id.et_remark)).setText("First visit");
        select(form, R.id.spinner_state_name, "Maharashtra");
        // the state's choice may ask twice for its districts: each answer resets the district spinner
        Screen.waitFor("the districts", () -> ((Spinner) view(form, R.id.spinner_dist_name)).getCount() > 1 && loaded());
        select(form, R.id.spinner_dist_name, "Pune");
        select(form, R.id.spinner_taluka_name, "Haveli");
        select(form, R.id.spinner_spicial_person_cate, "Farmer");
    }

    private static void select(Fragment fragment, int id, String item) {
        select((Spinner) view(fragment, id), item);
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    // each choice: the item's name, then the acres or count, then the irrigation type
    private static void selectCrops(FragmentFarmerRegistration form, String[][] choices) {
        view(form, R.id.trLandDetails).performClick();
        choose(choices);
    }

    private static void selectCattle(FragmentFarmerRegistration form, String[][] choices) {
        view(form, R.id.trCattleDetails).performClick();
        choose(choices);
    }

    private static void selectProducts(FragmentFarmerRegistration form, String... products) {
        view(form, R.id.tvProduct).performClick();
        Dialog dialog = shownDialog();
        for (String product : products) {
            dialogRow(dialog, product).findViewById(R.id.rl_select_row).performClick();
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(String[][] choices) {
        Dialog dialog = shownDialog();
        for (String[] choice : choices) {
            View row = dialogRow(dialog, choice[0]);
            row.findViewById(R.id.alertCheckbox).performClick();
            ((EditText) row.findViewById(R.id.etAcer)).setText(choice[1]);
            if (choice.length > 2) {
                select((Spinner) row.findViewById(R.id.spinnerIrrigationType), choice[2]);
            }
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View dialogRow(Dialog dialog, String name) {
        RecyclerView rows = dialog.findViewById(R.id.rv_crop);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rowAt(rows, i);
            if (((TextView) row.findViewById(R.id.alertTextView)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not in the dialog");
    }

    // the row at this position, scrolled into view
    private static View rowAt(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    // the submit waits for a location fix
    private static void submit(FragmentFarmerRegistration form) {
        view(form, R.id.btn_submit).performClick();
        moveTo(Attendance.LATITUDE + 0.01, Attendance.LONGITUDE + 0.01);
    }

    /** Records put straight into the backend replacement, and what it keeps, over its HTTP API. */
    private static final class BackendCall {

        static String post(String endpoint, String... fields) {
            try {
                StringBuilder form = new StringBuilder();
                for (int i = 0; i < fields.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                }
                HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 18080)
                        + "/app/mobileapi/Mobile_app_api/" + endpoint).openConnection(Proxy.NO_PROXY);
                http.setDoOutput(true);
                http.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
                return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        // how many of ravi's farmers the backend keeps under this name
        static int farmers(String search) {
            return new JsonParser().parse(post("getFarmerDetails", "user_id", "3", "startLimit", "0", "searchText", search))
                    .getAsJsonObject().getAsJsonArray("result").size();
        }
    }
}
