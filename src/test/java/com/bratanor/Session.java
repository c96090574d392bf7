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
        // an earlier logout's restart may still be queued: the login's own comes once it is saved
        Screen.waitFor("the login", Session::loggedIn);
        return restarted(home);
    }

    /** The ActHome that the app starts anew (after a login, a logout, an order...): other started activities are passed over. */
    public static ActHome restarted(ActHome home) {
        Intent[] restart = new Intent[1];
        Screen.waitFor("ActHome started anew", () -> {
            for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(ActHome.class.getName())) {
                    restart[0] = started;
                }
            }
            return restart[0] != null;
        });
        return Robolectric.buildActivity(ActHome.class, restart[0]).setup().get();
    }

    public static boolean loggedIn() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agastya_agro", Context.MODE_PRIVATE).getBoolean("is_login", false);
    }
}
