/*
 * Robolectric tests of the parent's dashboard HomeMain against SchoolServer. Each test resets the
 * server, stores the logged-in student in preferences and then builds the dashboard. The click
 * helper presses a button, lets posted work run and returns the intent it started, or null. They
 * check the badges against the server's flags, where each button leads, the logout dialog, and the
 * toasts that connectivity changes produce.
 */
package com.obtavel.littleangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import example.school.SchoolServer;

/** The parent's dashboard (HomeMain): badges, its buttons, logout; and the connectivity toasts. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        // One server object serves the whole test; reset clears what an earlier test set.
        server = SchoolServer.start();
        server.reset();
    }

    /** The student as a login stores it (see LoginTest), then the dashboard. */
    private HomeMain openHome() {
        // The preferences are written before the activity is built, because HomeMain reads them
        // while it is created.
        LoginTest.storeStudent();
        return Robolectric.buildActivity(HomeMain.class).setup().get();
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** A connected network of that type; Robolectric's own carry no type name. */
    private static NetworkInfo network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // The network toasts print this type name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /**
     * Idling the main looper lets work posted by the click finish before the started intent is
     * read. The result is null when the click started nothing.
     */
    private static Intent click(HomeMain home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static int visibility(HomeMain home, int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void badgesFollowFlagsAndOpeningClearsThem() {
        HomeMain home = openHome();
        assertEquals(View.VISIBLE, visibility(home, R.id.imgExNotice));
        assertEquals(View.VISIBLE, visibility(home, R.id.imgExHomework));

        // Opening the noticeboard hides its badge and clears the server's notice flag for GR 1001.
        assertEquals(NoticeboardActivity.class.getName(), click(home, R.id.btn_nb).getComponent().getClassName());
        assertEquals(View.GONE, visibility(home, R.id.imgExNotice));
        assertFalse(server.noticeFlag("1001"));
        // A new dashboard must still hide the notice badge, which shows the badge follows the
        // cleared server flag rather than only the hidden view. The homework badge stays
        // unaffected.
        home = Robolectric.buildActivity(HomeMain.class).setup().get();
        assertEquals(View.GONE, visibility(home, R.id.imgExNotice));
        assertEquals(View.VISIBLE, visibility(home, R.id.imgExHomework));

        assertEquals(HomeWorkActivity.class.getName(), click(home, R.id.btn_hw).getComponent().getClassName());
        assertFalse(server.homeworkFlag("1001"));
        home = Robolectric.buildActivity(HomeMain.class).setup().get();
        assertEquals(View.GONE, visibility(home, R.id.imgExHomework));
    }

    @Test
    public void offlineHidesBadgesAndShowsOfflineToast() {
        // Only the mobile network is marked disconnected, which is enough for the dashboard to
        // treat itself as offline.
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        HomeMain home = openHome();
        assertEquals(View.GONE, visibility(home, R.id.imgExNotice));
        assertEquals(View.GONE, visibility(home, R.id.imgExHomework));
        // The toast uses a custom view, so its text is read from that view rather than from the
        // toast's own text.
        assertEquals("No Internet Connection You are in offline mode",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Offline, the dashboard must not contact the server at all.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void profileShowsStoredStudent() {
        HomeMain home = openHome();
        // Every value checked below comes from storeStudent.
        HomeActivity profile = Robolectric.buildActivity(HomeActivity.class, click(home, R.id.btnprofile)).setup().get();
        assertEquals("1001", ((TextView) profile.findViewById(R.id.txtSessionName)).getText().toString());
        assertEquals("Riya", ((TextView) profile.findViewById(R.id.tvStuName1)).getText().toString());
        assertEquals("Patel", ((TextView) profile.findViewById(R.id.nTxt3)).getText().toString());
        assertEquals("Mahesh", ((TextView) profile.findViewById(R.id.textView4)).getText().toString());
        assertEquals("Little Angel School, Kadi", ((TextView) profile.findViewById(R.id.textView5)).getText().toString());
        assertEquals("5th", ((TextView) profile.findViewById(R.id.tvStd)).getText().toString());
        assertEquals("A", ((TextView) profile.findViewById(R.id.tvDiv)).getText().toString());
        assertEquals("English", ((TextView) profile.findViewById(R.id.tvMedium)).getText().toString());
    }

    @Test
    public void calendarShowsCalendarPage() {
        HomeMain home = openHome();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, click(home, R.id.btncalender)).setup().get();
        String page = shadowOf((WebView) calendar.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<title>School Calendar</title>"));
    }

    @Test
    public void onlinePaymentOpensSchoolWebsite() {
        Intent web = click(openHome(), R.id.btnonlinepayment);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://school.example/", web.getDataString());
    }

    @Test
    public void backGoesToHomeMenu() {
        HomeMain home = openHome();
        home.onBackPressed();
        assertEquals(SuperHomeMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutCancelStaysAndYesLogsOut() {
        HomeMain home = openHome();
        // The logout button starts nothing itself; it only shows the confirmation dialog.
        assertNull(click(home, R.id.btnlogout));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to logout ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default is the opposite of the expected value, so a missing key also fails the
        // check.
        assertTrue(LoginTest.prefs().getBoolean("IsLoggedIn", false));
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.btnlogout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the default is true, so the test passes only if logout really stored false.
        assertFalse(LoginTest.prefs().getBoolean("IsLoggedIn", true));
        assertEquals("You are logged out successfully",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectivityChangeShowsNetworkToasts() {
        // WIFI is the active network and MOBILE is also connected. The broadcast must produce
        // exactly two toasts, one naming each type.
        connectivity().setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Active Network Type : WIFI"));
        assertTrue(ShadowToast.showedToast("Mobile Network Type : MOBILE"));
    }
}
