/*
 * Drives the launch flow under Robolectric: it builds the activity named by StartApp's launcher
 * intent, checks that it is a SplashActivity, and clicks its enter button. It then reads the
 * intent the splash started, checks that it targets SuperHomeMainActivity, and checks that the
 * splash is finishing.
 */
package com.obtavel.littleangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherEnterOpensHomeMenu() throws Exception {
        Activity splash = Robolectric.buildActivity(StartApp.launcherActivity(), StartApp.launcherIntent()).setup().get();
        assertTrue(splash instanceof SplashActivity);

        ((Button) splash.findViewById(R.id.imgbtn_enter)).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SuperHomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // setup() takes the home activity through create, start and resume with the captured
        // intent, so the test also fails if that start-up throws.
        Robolectric.buildActivity(SuperHomeMainActivity.class, next).setup();
    }
}
