/*
 * Robolectric tests of the parent login: the home menu's parent button, loading and choosing a
 * school, a correct login and its rejected inputs, and the notification-opened handler. It also
 * holds helpers that other test classes share: prefs opens the same preferences file the login
 * writes, storeStudent writes the student a successful login leaves behind, and await polls a
 * condition. openLogin must finish before any field is filled, because it waits until a school has
 * been chosen and its SCHOOLID stored.
 */
package com.obtavel.littleangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import example.school.SchoolServer;

/** Parent login: home menu "Parent", school loading, login and its error paths, push handlers. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        server = SchoolServer.start();
        server.reset();
    }

    /**
     * The login writes every key the tests read into this file, as schoolLoadsAndRightDetailsLogIn
     * checks.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("defaultpref", Context.MODE_PRIVATE);
    }

    /** Student 1001 of school 1 (stubs/data/school.txt) as a login stores it. */
    static void storeStudent() {
        // commit writes synchronously, so an activity built right after this call already sees the
        // values.
        prefs().edit().putString("SCHOOLID", "1").putString("GRNO", "1001").putString("STUNAME", "Riya")
                .putString("STUSNAME", "Patel").putString("STUFATHERSNAME", "Mahesh")
                .putString("SCHOOLNAME", "Little Angel School, Kadi").putString("STD", "5th").putString("MEDIUM", "English")
                .putString("DIV", "A").putString("STN_ID", "5").putString("DIV_ID", "1").putString("STREAM", "General")
                .putString("SESSIONID", "2").putString("DBNAME", "DB_LITTLEANGEL").putString("DBUNAME", "DB_LITTLEANGEL")
                .putString("DBPWD", "angeldb2025").commit();
    }

    /**
     * No tasks are queued in this class; each round only runs posted main-looper work and sleeps
     * 50 ms so background work can finish. It fails with "timed out" after 20 s.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Opens the login screen and waits until the school list is loaded and a school chosen. */
    private LoginActivity openLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> login.schoolSpinner.getAdapter() != null);
        // Choosing the first school starts the lookup of that school's details; the next await
        // waits until SCHOOLID has been stored.
        login.schoolSpinner.setSelection(0);
        await(() -> prefs().getString("SCHOOLID", null) != null);
        return login;
    }

    private boolean called(String method) {
        // Searches the whole request log as one string, so any request containing the method name
        // counts.
        return server.requests().toString().contains(method);
    }

    @Test
    public void parentOpensLoginOrHomeWhenLoggedIn() {
        SuperHomeMainActivity menu = Robolectric.buildActivity(SuperHomeMainActivity.class).setup().get();
        // Without IsLoggedIn stored, the parent button must open LoginActivity; once it is true,
        // the same button opens HomeMain.
        menu.findViewById(R.id.btn_parent).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putBoolean("IsLoggedIn", true).commit();
        menu.findViewById(R.id.btn_parent).performClick();
        assertEquals(HomeMain.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schoolLoadsAndRightDetailsLogIn() throws Exception {
        LoginActivity login = openLogin();
        SharedPreferences p = prefs();
        // The chosen school fills the text box, and its database details are stored in
        // preferences.
        assertEquals("Little Angel School, Kadi", login.schoolAutoComplete.getText().toString());
        assertEquals("DB_LITTLEANGEL", p.getString("DBNAME", null));
        assertEquals("angeldb2025", p.getString("DBPWD", null));
        assertEquals("Little Angel School, Kadi", login.schoolSpinner.getSelectedItem());
        assertEquals("1", p.getString("SCHOOLID", null));

        login.grNoInput.setText("1001");
        login.passwordInput.setText("angel123");
        login.findViewById(R.id.btnLogin).performClick();
        // A correct login ends by finishing the login screen; the test waits for that before
        // checking the stored student.
        await(login::isFinishing);

        assertEquals(HomeMain.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", p.getString("GRNO", null));
        assertEquals("Riya", p.getString("STUNAME", null));
        assertEquals("Patel", p.getString("STUSNAME", null));
        assertEquals("Mahesh", p.getString("STUFATHERSNAME", null));
        assertEquals("5", p.getString("STN_ID", null));
        assertEquals("1", p.getString("DIV_ID", null));
        assertEquals("General", p.getString("STREAM", null));
        assertEquals("2", p.getString("SESSIONID", null));
        // The login must send its push player id to the server, which records it under GR 1001.
        assertNotNull(login.playerId);
        assertEquals(login.playerId, server.playerId("1001"));
    }

    @Test
    public void emptyFieldsShowErrorsAndCallNothing() throws Exception {
        LoginActivity login = openLogin();
        View button = login.findViewById(R.id.btnLogin);
        button.performClick();
        assertEquals("Enter Grno", String.valueOf(login.grNoInput.getError()));
        assertEquals("Enter Password", String.valueOf(login.passwordInput.getError()));

        login.grNoInput.setText("1001");
        button.performClick();
        // The pause and idle give any wrongly started request time to reach the server log before
        // the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(called("FetchStudentInfo"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongDetailsShowIncorrectDetailsForThreeSeconds() throws Exception {
        LoginActivity login = openLogin();
        login.grNoInput.setText("1001");
        login.passwordInput.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> login.errorMessage.getVisibility() == View.VISIBLE);

        assertEquals("Incorrect Details", login.errorMessage.getText().toString());
        assertEquals("", login.grNoInput.getText().toString());
        assertEquals("", login.passwordInput.getText().toString());
        // The error stays visible at 2900 ms and is hidden once 100 ms more pass, so it shows for
        // three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, login.errorMessage.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, login.errorMessage.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(called("UpdatePlayerId"));
    }

    @Test
    public void grNoTooLongForANumberShowsIncorrectDetailsAndAsksNothing() throws Exception {
        LoginActivity login = openLogin();
        // 12345678901 is larger than Integer.MAX_VALUE, 2147483647, so it does not fit in an int;
        // the test expects the error without any FetchStudentInfo request.
        login.grNoInput.setText("12345678901");
        login.passwordInput.setText("angel123");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> login.errorMessage.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect Details", login.errorMessage.getText().toString());
        assertFalse(called("FetchStudentInfo"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void openedNotificationHandlerRuns() throws Exception {
        LoginActivity login = openLogin();
        // The handler is a private inner class, so it is reached by reflection and given its
        // enclosing LoginActivity as the constructor argument.
        Constructor<?> c = Class.forName(LoginActivity.class.getName() + "$NotificationHandler")
                .getDeclaredConstructor(LoginActivity.class);
        c.setAccessible(true);
        com.onesignal.OneSignal.NotificationOpenedHandler handler = (com.onesignal.OneSignal.NotificationOpenedHandler) c.newInstance(login);
        com.onesignal.OSNotificationOpenResult event = new com.onesignal.OSNotificationOpenResult();
        // The handler is called three times: with the default event, with additional data lacking
        // customkey, and with customkey set. The test passes when none of the calls throws.
        handler.notificationOpened(event);
        event.notification.payload.additionalData = new JSONObject().put("title", "no custom key");
        handler.notificationOpened(event);
        event.notification.payload.additionalData.put("customkey", "notice");
        handler.notificationOpened(event);
    }
}
