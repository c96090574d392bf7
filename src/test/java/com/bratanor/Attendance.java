package com.bratanor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.agrocrm.sonadrip.camera.PhotoActivity;
import com.bratanor.location.MyLocationService;
import com.bratanor.making.Activity.ActHome;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * A logged-in employee's IN punch, the way a user does it: the drawer's IN PUNCH row, "Yes", the selfie from
 * PhotoActivity, Submit, and the device's location fix. For the jobs that need a punched-in employee.
 */
public final class Attendance {

    /** The device's place in the tests: Pune, about 100 m from the dealer Shree Agro Traders (outlet 101 in data.json). */
    public static final double LATITUDE = 18.5098;
    public static final double LONGITUDE = 73.9260;

    private static final String[] PUNCH_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA};

    private Attendance() {
    }

    /**
     * Lets the app use the location, turns the GPS on and, as Android does, runs MyLocationService for ActHome's
     * bindService; returns that service. Call before the app starts.
     */
    public static MyLocationService allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PUNCH_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MyLocationService service = Robolectric.buildService(MyLocationService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, MyLocationService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyLocationService.class), binder);
        return service;
    }

    /** The device's location changes to this place (GPS fix). */
    public static void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Punches the logged-in employee IN at the test place; returns when the drawer row reads OUT PUNCH.
     * Calls allowLocation() first unless the test did.
     */
    public static void punchIn(ActHome home) {
        Application app = RuntimeEnvironment.getApplication();
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            allowLocation();
            shadowOf(home).grantPermissions(PUNCH_PERMISSIONS);
        }
        moveTo(LATITUDE, LONGITUDE);
        punch(home);
        TextView row = home.findViewById(R.id.tv_in_out);
        Screen.waitFor("OUT PUNCH after the IN punch", () -> "OUT PUNCH".equals(row.getText().toString()));
    }

    /** The drawer's IN/OUT PUNCH row, "Yes", a selfie and Submit, then the device's fix at the test place. */
    public static void punch(ActHome home) {
        submitPunch(home);
        moveTo(LATITUDE, LONGITUDE);
    }

    /** The drawer's IN/OUT PUNCH row, "Yes", a selfie and Submit: the punch waits for the device's fix. */
    public static void submitPunch(ActHome home) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.tr_in_out).performClick();
        Screen.waitFor("the punch question", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Dialog question = ShadowAlertDialog.getLatestAlertDialog();
        ((AlertDialog) question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.waitFor("the selfie dialog", () -> ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivSelfieImage) != null);
        Dialog selfie = ShadowDialog.getLatestDialog();
        takeSelfie(home, selfie);
        selfie.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ivSelfieImage starts PhotoActivity; its capture button's picture goes back to ActHome. */
    public static void takeSelfie(ActHome home, Dialog selfie) {
        selfie.findViewById(R.id.ivSelfieImage).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity photo = Robolectric.buildActivity(PhotoActivity.class, camera).setup().visible().get();
        Screen.waitFor("the camera preview", () -> photo.findViewById(R.id.view_finder).getWidth() > 0);
        photo.findViewById(R.id.camera_capture_button).performClick();
        Intent result = shadowOf(photo).getResultIntent();
        assertNotNull("PhotoActivity's picture", result);
        shadowOf(home).receiveResult(camera, shadowOf(photo).getResultCode(), result);
    }
}
