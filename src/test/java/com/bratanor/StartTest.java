package com.bratanor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bratanor.making.Activity.ActHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void appStartsLoggedOutAndShowsTheLoginRow() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.tr_login).getVisibility());
        assertEquals("LOGIN", ((TextView) home.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tr_in_out).getVisibility());
    }
}
