package com.bratanor;

import static com.bratanor.AttendanceTest.PLACE_B;
import static com.bratanor.AttendanceTest.route;
import static com.bratanor.AttendanceTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.Constants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a reporting manager and the admin see of an employee's day (ravi punched in, moved and pinned). */
@RunWith(AppTestRunner.class)
@Config(shadows = AttendanceTest.DeviceGeocoder.class)
public class TeamLocationTest {

    private final AttendanceTest process = new AttendanceTest();

    @Before
    public void freshProcess() {
        process.freshProcess();
    }

    @After
    public void settle() {
        process.settle();
    }

    @Test
    public void adminSeesTheEmployeesRouteReport() {
        raviPunchesInMovesAndPins();
        ActHome admin = Session.login("admin", "admin123");
        admin.findViewById(R.id.trLocations).performClick();
        Screen.waitFor("the route screen", () -> admin.findViewById(R.id.atvEmployeeName) != null);
        AutoCompleteTextView employee = admin.findViewById(R.id.atvEmployeeName);
        Screen.waitFor("the employee list", () -> employee.getAdapter() != null && employee.getAdapter().getCount() > 0);
        employee.setText("Ravi");
        Screen.waitFor("the search", () -> position(employee.getAdapter(), "Ravi Kumar") >= 0 && employee.getAdapter().getCount() < 2);
        employee.showDropDown();
        Screen.waitFor("the drop-down", employee::isPopupShowing);
        employee.setListSelection(position(employee.getAdapter(), "Ravi Kumar"));
        Screen.waitFor("the selected name", () -> employee.getListSelection() >= 0);
        employee.performCompletion();
        admin.findViewById(R.id.btnSearch).performClick();
        RecyclerView report = admin.findViewById(R.id.recyclerView);
        Screen.waitFor("the report", () -> report.getAdapter() != null && report.getAdapter().getItemCount() == 2);
        admin.findViewById(R.id.btnReport).performClick();
        Screen.waitFor("the report's rows", () -> report.getChildCount() > 0);

        View row = report.getChildAt(0);
        assertEquals("In Punch", text(row, R.id.tvFrom));
        assertEquals("Pin Location", text(row, R.id.tvTo));
        assertEquals("1.16", text(row, R.id.tvDistance));
        assertEquals("1.16 Km", ((TextView) admin.findViewById(R.id.tvTotalKm)).getText().toString());
    }

    @Test
    public void managerFollowsAReportingEmployeesLiveLocation() {
        raviPunchesInMovesAndPins();
        ActHome suresh = Session.login("suresh", "suresh123");
        suresh.findViewById(R.id.tr_live_location).performClick();
        Screen.waitFor("the live location screen", () -> suresh.findViewById(R.id.recylerView) != null);
        RecyclerView employees = suresh.findViewById(R.id.recylerView);
        Screen.waitFor("the reporting employees", () -> employees.getChildCount() > 0);
        assertEquals(1, employees.getAdapter().getItemCount());
        assertEquals("Ravi Kumar", ((TextView) employees.getChildAt(0)).getText().toString());

        employees.getChildAt(0).performClick();
        MapView map = suresh.findViewById(R.id.mapView);
        Screen.waitFor("ravi on the map", () -> !markers(map).isEmpty());
        Marker ravi = markers(map).get(0);
        assertEquals(PLACE_B[0], ravi.getPosition().latitude, 1e-6);
        assertTrue(ravi.getTitle().startsWith("Ravi Kumar "));
        Screen.waitFor("the start command", () -> stored("commands").size() == 1);
        suresh.findViewById(R.id.cardViewRefresh).performClick();
        Screen.waitFor("the ping command", () -> stored("commands").size() == 2);
        suresh.findViewById(R.id.tr_notifications).performClick();
        Screen.waitFor("the stop command", () -> stored("commands").size() == 3);

        JsonArray commands = stored("commands");
        String[] sent = {Constants.COMMAND_LOC_START + "", Constants.COMMAND_PING + "", Constants.COMMAND_LOC_STOP + ""};
        for (int i = 0; i < 3; i++) {
            assertEquals("3", commands.get(i).getAsJsonObject().get("emp_id").getAsString());
            assertEquals(sent[i], commands.get(i).getAsJsonObject().get("command").getAsString());
        }
    }

    // ---------------------------------------------------------------- ravi's day

    private static void raviPunchesInMovesAndPins() {
        ActHome ravi = Session.login("ravi", "ravi123");
        Attendance.punchIn(ravi);
        AttendanceTest.routeUploadedAfterThePunch();
        Attendance.moveTo(PLACE_B[0], PLACE_B[1]);
        Screen.waitFor("the service's fix", () -> !route().isEmpty());
        AttendanceTest.later(10);
        AttendanceTest.pin(ravi, "Hadapsar market");
        Screen.waitFor("the route upload", () -> stored("points").size() == 2 && route().isEmpty());
        logout(ravi);
    }

    static void logout(ActHome home) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.tr_login).performClick();
        Screen.waitFor("the logout question", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the logout", () -> !Session.loggedIn());
    }

    /** The markers on the map stand-in's GoogleMap. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(MapView mapView) {
        List<GoogleMap> map = new ArrayList<>();
        mapView.getMapAsync(map::add);
        Screen.waitFor("the map", () -> !map.isEmpty());
        try {
            Field markers = GoogleMap.class.getDeclaredField("markers");
            markers.setAccessible(true);
            return new ArrayList<>((List<Marker>) markers.get(map.get(0)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int position(ListAdapter adapter, String text) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(text)) {
                return i;
            }
        }
        return -1;
    }
}
