package com.bratanor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.bratanor.making.Activity.ActHome;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A user's way into the app: the launcher screen, and the login through the drawer's LOGIN row. */
public final class Session {

    private Session() {
    }

    public static ActHome start() {
        return Robolectric.buildActivity(ActHome.class).setup().get();
    }

    /** Logs in through FragmentLogin and returns the ActHome that the app restarts into. */
    public static ActHome login(String user, String password) {
        ActHome home = start();
        home.findViewById(R.id.tr_login).performClick();
        Screen.waitFor("the login form", () -> home.findViewById(R.id.etUserName) != null);
        ((EditText) home.findViewById(R.id.etUserName)).setText(user);
        ((EditText) home.findViewById(R.id.etUserPassword)).setText(password);
        home.findViewById(R.id.btn_sign_up).performClick();
        Screen.waitFor("the restart after login", home::isFinishing);
        return restarted(home);
    }

    /** The ActHome that home started before finishing (permission requests are started activities too). */
    public static ActHome restarted(ActHome home) {
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !ActHome.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        if (next == null) {
            throw new AssertionError("ActHome was not started again");
        }
        return Robolectric.buildActivity(ActHome.class, next).setup().get();
    }

    public static boolean loggedIn() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getBoolean("is_login", false);
    }
}
