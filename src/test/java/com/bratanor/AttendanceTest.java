package com.bratanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.Room;

import com.bratanor.database.MyDataBase;
import com.bratanor.database.location.LocationRepository;
import com.bratanor.database.location.MyLocation;
import com.bratanor.making.Activity.ActHome;
import com.bratanor.utils.SharedPreferencesGlobal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1-B8: attendance and location tracking of a logged-in employee (ravi), against the backend replacement. */
@RunWith(AppTestRunner.class)
@Config(shadows = AttendanceTest.DeviceGeocoder.class)
public class AttendanceTest {

    static final String ADDRESS = "Gangapur Road, Nashik, Maharashtra 422013";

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
        String selfie = in.get("fld_selfie_image").getAsString();
        assertTrue(selfie, selfie.matches("Ravi\\w*_1_\\d{8}_\\d+_\\.jpg"));
        byte[] photo = upload("selfie/" + selfie);
        assertTrue(photo.length > 0 && (photo[0] & 0xff) == 0xff && (photo[1] & 0xff) == 0xd8);
    }


    @Test
    public void punchOutWithASelfie() {
        ActHome home = Session.login("ravi", "ravi123");
        Attendance.punchIn(home);
        later(60);
        Attendance.punch(home);
        TextView row = home.findViewById(R.id.tv_in_out);
        Screen.waitFor("IN PUNCH after the OUT punch", () -> "IN PUNCH".equals(row.getText().toString()));

        assertEquals(View.GONE, home.findViewById(R.id.pinLayout).getVisibility());
        assertFalse(prefs().getBoolean("isAttend", true));
        JsonObject out = stored("events").get(1).getAsJsonObject();
        assertEquals("2", out.getAsJsonObject("telemetry").get("in_out_status").getAsString());
        assertTrue(out.get("fld_selfie_image").getAsString().matches("Ravi\\w*_2_.*\\.jpg"));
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
        assertEquals("OUT PUNCH", ((TextView) home.findViewById(R.id.tv_in_out)).getText().toString());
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

    // ---------------------------------------------------------------- the device and the server

    /** About 1.1 km north-east of Attendance's place. */
    static final double[] PLACE_B = {18.5173, 73.9337};

    @Before
    public void freshProcess() {
        // each test is a new app process: drop the app's static caches of the previous test's context
        setStatic(SharedPreferencesGlobal.class, "mMyPreferences", null);
        setStatic(LocationRepository.class, "instance", null);
        Attendance.allowLocation();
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

    /** The pin button, "Yes", the remark and Submit; the location dialog's time-out hands on the last fix. */
    static void pin(ActHome home, String remark) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.ivPinLocation).performClick();
        Screen.waitFor("the pin question", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the remark dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.etRemark) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRemark)).setText(remark);
        dialog.findViewById(R.id.btnSubmit).performClick();
        later(1);
    }

    /** The IN punch's own fix went up with addLocation and left the table (a fix recorded before that would be dropped). */
    static void routeUploadedAfterThePunch() {
        Screen.waitFor("the IN punch's route upload", () -> stored("points").size() == 1 && route().isEmpty());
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

    /** The device's geocoder: every place is at ADDRESS. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
