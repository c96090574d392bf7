package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratanor.adapters.GalleryCategorynewAdapter;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.making.Activity.GallerynewActivity;
import com.bratanor.making.Fragment.FragmentExpenseList;
import com.bratanor.making.Fragment.FragmentExpenseMaster;
import com.bratanor.making.Fragment.FragmentLeave;
import com.bratanor.model.Imageselector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily expense claim, the expense list, applying for leave and the leave list, for ravi. */
@RunWith(AppTestRunner.class)
public class ExpenseLeaveTest {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    // ------------------------------------------------------------ the daily expense claim

    @Test
    public void dailyClaimWithKmAmountsAndPhotoIsStored() throws Exception {
        ActHome home = openExpenseEntry();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(home, R.id.tv_expenses_date, yesterday);
        choose(home, "Two Wheeler");
        type(home, R.id.et_starting_kilometer, "1200");
        type(home, R.id.et_closing_kilometer, "1262");
        type(home, R.id.et_journy_from, "Nashik");
        type(home, R.id.et_journy_to, "Sinnar");
        type(home, R.id.et_da_amount, "250");
        type(home, R.id.et_toll_naka, "40");
        assertEquals("62", text(home, R.id.et_total_kilometer));
        assertEquals("217.0", text(home, R.id.et_traveling_amount)); // 62 km x 3.5, the two wheeler's rate
        assertEquals("507", text(home, R.id.tvTotal));

        File photo = photo("bill.jpg");
        home.findViewById(R.id.trAddPhoto).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(GallerynewActivity.class.getName(), pick.getComponent().getClassName());
        GallerynewActivity picker = Robolectric.buildActivity(GallerynewActivity.class, pick).setup().get();
        GalleryCategorynewAdapter.finallist.add(new Imageselector("content://media/external/images/media/7", photo.getPath(), "true", 0));
        picker.findViewById(R.id.btn_ok).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screen.waitFor("the photo in the form", () -> !text(home, R.id.tvAttachment).isEmpty());

        home.findViewById(R.id.bt_submit).performClick();
        Screen.waitFor("the claim's answer", () -> toast("Expense details added successfully"));
        Screen.waitFor("the way back", () -> !(content(home) instanceof FragmentExpenseMaster));

        JsonObject row = expenses(yesterday, yesterday).get(0).getAsJsonObject();
        assertEquals("507", row.get("fld_daily_tot").getAsString());
        assertEquals("Two Wheeler", row.get("fld_travelling_mode").getAsString());
        assertEquals("Nashik", row.get("fld_visited_place").getAsString());
        assertEquals("217.00", row.get("fld_travelling_expenses").getAsString());
        assertEquals("250", row.get("fld_daily_allowance").getAsString());
        assertTrue(open("/app/uploads/expense/bill.jpg").getInputStream().readAllBytes().length > 0);
    }

    // ------------------------------------------------------------ the expense list

    @Test
    public void expenseListShowsTheStoredClaimsOfTheWeek() throws Exception {
        ActHome home = Session.login("ravi", "ravi123");
        post("add_expense_details", "user_id", "3", "expenses_date", LocalDate.now().toString(), "visited_place", "Niphad",
                "travaling_mode", "Public Transport", "da_expense", "250", "total_amount", "330");
        // the drawer row is hidden for every role: open the screen as its listener would
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentExpenseList()).commit();
        Screen.waitFor("the expense row", () -> Screen.texts(home.findViewById(R.id.content_frame)).contains("Niphad"));
        assertTrue(Screen.texts(home.findViewById(R.id.content_frame)).containsAll(Arrays.asList(
                LocalDate.now().format(DMY), "Public Transport", "330 /-", "Pending")));

        type(home, R.id.etFromDate, LocalDate.now().minusDays(40).format(DMY));
        type(home, R.id.etToDate, LocalDate.now().minusDays(30).format(DMY));
        home.findViewById(R.id.btnSearch).performClick();
        Screen.waitFor("the empty answer", () -> toast("No records found.!"));
    }

    // ------------------------------------------------------------ applying for leave

    @Test
    public void leaveOverSeveralDaysIsAppliedAsFullDay() throws Exception {
        ActHome home = openLeave();
        LocalDate from = LocalDate.now().plusDays(2);
        pickDate(home, R.id.etFromDate, from);
        pickDate(home, R.id.etToDate, from.plusDays(2));
        Spinner type = home.findViewById(R.id.spLeaveType);
        assertEquals("Full Day", type.getSelectedItem());
        assertFalse(type.isEnabled());
        type(home, R.id.etReason, "Sister's wedding");
        home.findViewById(R.id.btnSubmit).performClick();
        Screen.waitFor("the leave's answer", () -> toast("Leave applied successfully"));
        Screen.waitFor("the way back", () -> !(content(home) instanceof FragmentLeave));

        JsonObject leave = leaves().get(0).getAsJsonObject();
        assertEquals(from.format(DMY), leave.get("fld_from_date").getAsString());
        assertEquals(from.plusDays(2).format(DMY), leave.get("fld_to_date").getAsString());
        assertEquals("Full Day", leave.get("fld_leave_type").getAsString());
        assertEquals("Sister's wedding", leave.get("fld_remark").getAsString());
        assertEquals("0", leave.get("fld_status").getAsString());
    }

    // ------------------------------------------------------------ the leave list

    @Test
    public void leaveListShowsTheStoredLeavesWithTheirStatus() throws Exception {
        ActHome home = Session.login("ravi", "ravi123");
        String from = LocalDate.now().plusDays(5).format(DMY);
        post("addLeaveDetails", "userId", "3", "fromdate", from, "todate", from, "leavetype", "First Half Day", "reason", "Bank work");
        assertEquals(View.VISIBLE, home.findViewById(R.id.trLeaveList).getVisibility());
        home.findViewById(R.id.trLeaveList).performClick();
        Screen.waitFor("the leave rows", () -> Screen.texts(home.findViewById(R.id.content_frame)).contains("Bank work"));
        List<String> shown = Screen.texts(home.findViewById(R.id.content_frame));
        assertEquals(Arrays.asList("Leave List",
                "From Date", from, "To Date", from, "Reason", "Bank work", "Status", "Pending",
                "From Date", "14-10-2024", "To Date", "15-10-2024", "Reason", "Family function", "Status", "Approved"), shown);
    }

    // ------------------------------------------------------------ the rules the jobs rest on

    @Test
    public void kmAreCheckedBeforeAClaimIsSent() throws Exception {
        ActHome home = openExpenseEntry();
        choose(home, "Two Wheeler");
        type(home, R.id.et_da_amount, "100");
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Please Enter Opening Kilometer Manually..!"));

        type(home, R.id.et_starting_kilometer, "500");
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Please Enter Closing Kilometer Manually..!!"));

        type(home, R.id.et_closing_kilometer, "450");
        assertEquals("0", text(home, R.id.et_total_kilometer));
        assertEquals("0.0", text(home, R.id.et_traveling_amount));
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Closing KM cannot be less than Starting KM"));

        choose(home, "Public Transport"); // no km, nothing claimed yet
        assertEquals(View.GONE, home.findViewById(R.id.tbOpeningKM).getVisibility());
        type(home, R.id.et_da_amount, "");
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Total Amount should be greater than 0  ....!"));
        assertEquals(0, expenses(LocalDate.now().minusDays(40), LocalDate.now()).size());
    }

    @Test
    public void allowancesAreCappedByWhatIsLeftOfTheMonth() throws Exception {
        post("add_expense_details", "user_id", "3", "expenses_date", LocalDate.now().toString(), "da_expense", "5800", "haltAtDaExpense", "3900", "total_amount", "9700");
        post("add_expense_details", "user_id", "3", "expenses_date", LocalDate.now().minusMonths(1).toString(), "da_expense", "900", "total_amount", "900");
        ActHome home = openExpenseEntry();
        choose(home, "Public Transport");
        type(home, R.id.et_traveling_amount, "60");
        type(home, R.id.et_da_amount, "250");
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Your Daily Allowances limit cannot be greater than 200.00"));

        type(home, R.id.et_da_amount, "200");
        type(home, R.id.et_haltda_amount, "150");
        home.findViewById(R.id.bt_submit).performClick();
        assertTrue(toast("Your Halt Daily Allowances limit cannot be greater than 100.00"));

        type(home, R.id.et_haltda_amount, "100");
        home.findViewById(R.id.bt_submit).performClick();
        Screen.waitFor("the claim's answer", () -> toast("Expense details added successfully"));
        assertEquals("0.00", daLimit().get("monthlyDAExpense").getAsString());
        assertEquals("0.00", daLimit().get("monthlyHaltExpense").getAsString());
    }

    @Test
    public void leaveNeedsATypeAReasonAndDatesInOrder() throws Exception {
        ActHome home = openLeave();
        LocalDate day = LocalDate.now().plusDays(1);
        pickDate(home, R.id.etFromDate, day);
        pickDate(home, R.id.etToDate, day);
        Spinner type = home.findViewById(R.id.spLeaveType);
        assertTrue(type.isEnabled()); // a single day may be a half day
        type(home, R.id.etReason, "Travel");
        home.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toast("Please Select Leave Type..!"));

        type.setSelection(2);
        Screen.waitFor("the leave type", () -> "First Half Day".equals(type.getSelectedItem()));
        type(home, R.id.etReason, "");
        home.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toast("Please Enter Leave Reason..!"));

        type(home, R.id.etReason, "Travel");
        pickDate(home, R.id.etFromDate, day.plusDays(2));
        home.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toast("From Date must be Less than To Date.!"));
        assertEquals(1, leaves().size()); // only the seeded leave

        pickDate(home, R.id.etToDate, day.plusDays(2));
        home.findViewById(R.id.btnSubmit).performClick();
        Screen.waitFor("the leave's answer", () -> toast("Leave applied successfully"));
        JsonObject leave = leaves().get(0).getAsJsonObject();
        assertEquals(day.plusDays(2).format(DMY), leave.get("fld_to_date").getAsString());
        assertEquals("First Half Day", leave.get("fld_leave_type").getAsString());
    }

    // ------------------------------------------------------------ helpers

    private static ActHome openExpenseEntry() {
        ActHome home = Session.login("ravi", "ravi123");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tr_expenses_master).getVisibility());
        home.findViewById(R.id.tr_expenses_master).performClick();
        Screen.waitFor("the vehicles and the month's limits", () -> {
            Spinner modes = home.findViewById(R.id.spinner_traveling_mode);
            return modes != null && modes.getAdapter() != null && !Screen.loading();
        });
        // ravi has no assigned vehicle: the list ends on its last row, Public Transport, which has no km rows
        Screen.waitFor("the selected mode's fields", () -> home.findViewById(R.id.tbOpeningKM).getVisibility() == View.GONE);
        return home;
    }

    private static ActHome openLeave() {
        ActHome home = Session.login("ravi", "ravi123");
        assertEquals(View.VISIBLE, home.findViewById(R.id.trLeave).getVisibility());
        home.findViewById(R.id.trLeave).performClick();
        Screen.waitFor("the leave form", () -> home.findViewById(R.id.spLeaveType) != null);
        return home;
    }

    private static void choose(ActHome home, String mode) {
        Spinner modes = home.findViewById(R.id.spinner_traveling_mode);
        for (int i = 0; i < modes.getCount(); i++) {
            if (mode.equals(String.valueOf(modes.getItemAtPosition(i)))) {
                modes.setSelection(i);
            }
        }
        int kmRows = mode.equals("Public Transport") ? View.GONE : View.VISIBLE;
        Screen.waitFor("the mode " + mode, () -> mode.equals(String.valueOf(modes.getSelectedItem()))
                && home.findViewById(R.id.tbOpeningKM).getVisibility() == kmRows);
    }

    private static void pickDate(ActHome home, int field, LocalDate date) {
        home.findViewById(field).performClick();
        Screen.waitFor("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the picked date", () -> text(home, field).startsWith(date.format(DMY)));
    }

    private static Object content(ActHome home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static boolean toast(String text) {
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static File photo(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ------------------------------------------------------------ what the backend replacement keeps

    private static JsonArray expenses(LocalDate from, LocalDate to) throws Exception {
        return post("getExpenses", "userId", "3", "fromDate", from.format(DMY), "toDate", to.format(DMY)).getAsJsonArray("result");
    }

    private static JsonObject daLimit() throws Exception {
        return post("getMonthlyDaLimit", "empId", "3").getAsJsonObject("result");
    }

    private static JsonArray leaves() throws Exception {
        return post("getLeaveDetails", "userId", "3").getAsJsonArray("result");
    }

    private static JsonObject post(String endpoint, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = open("/app/mobileapi/Mobile_app_api/" + endpoint);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 18080) + path).openConnection(Proxy.NO_PROXY);
    }
}
