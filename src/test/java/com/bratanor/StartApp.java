package com.bratanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Base64;
import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): launches the manifest's MAIN/LAUNCHER activity with its Application in Robolectric,
 * against the backend replacement, and prints what the first screen shows. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        WebView home = activity.findViewById(R.id.wvHome);
        Screen.waitFor("the home page", () -> shadowOf(home).getLastLoadData() != null);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        System.out.println("== " + activity.getString(R.string.app_name) + " started: " + activity.getClass().getName());
        System.out.println("-- drawer: " + String.join(" | ", Screen.texts(activity.findViewById(R.id.nav_view))));
        String html = new String(Base64.decode(shadowOf(home).getLastLoadData().data, Base64.DEFAULT));
        System.out.println("-- home: " + Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim().replaceAll("\\s+", " "));
    }
}
