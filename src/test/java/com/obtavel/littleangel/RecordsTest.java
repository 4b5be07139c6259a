/*
 * Robolectric tests for the attendance, exam result and homework screens, checking their rows,
 * what they store through DatabaseHelper, and their behaviour offline or when the session fetch
 * fails. setUp makes AsyncTask work run inline, and settle drains the main looper repeatedly, so
 * by the time open returns a screen's fetches have finished and the assertions read final state.
 * Most offline tests first open a screen online so it stores data, then clear the network with
 * goOffline and reopen it; the attendance test also checks that the reopened screen sends no new
 * request.
 */
package com.obtavel.littleangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import example.school.SchoolServer;

/** Attendance, exam result and homework screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Application context used to write preferences and to open the database through
     * DatabaseHelper.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SchoolServer.start();
        SchoolServer.start().reset();
        // AsyncTask work runs synchronously on the thread that executes it, so no real background
        // threads are involved.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // as on a device: setSelection of the shown position tells no listener
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // the logged-in student as LoginActivity keeps it (student 1001 of school 1)
        LoginTest.storeStudent();
    }

    /**
     * Clears the property so the real-selection setting does not carry over to other test classes
     * in the same JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Runs the main looper to the end of its tasks five times, so work queued during an earlier
     * round also runs. A chain longer than five rounds would leave tasks pending.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /**
     * Builds and resumes the screen, then settles so its fetches and their callbacks have
     * completed.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity;
    }

    /**
     * Removes every network and sets the active network info to null, so connectivity checks find
     * no connection.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Each item is turned into text with String.valueOf, so any item type works.
     */
    private static List<String> labels(Adapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(String.valueOf(adapter.getItem(i)));
        return out;
    }

    /** Each row of the list, its TextViews joined by " ". */
    private static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row without any layout, unlike
            // ListView.getChildAt.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder sb = new StringBuilder();
            for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            out.add(sb.toString());
        }
        return out;
    }

    /**
     * Each row's columns are read with getString and joined with "|", giving text such as
     * "2023-2024|June|2".
     */
    private List<String> table(String sql) {
        Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery(sql, null);
        List<String> out = new ArrayList<String>();
        while (c.moveToNext()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(i > 0 ? "|" : "").append(c.getString(i));
            out.add(sb.toString());
        }
        c.close();
        return out;
    }

    private AttendenceActivity attendanceOfOlderSession() {
        AttendenceActivity screen = open(AttendenceActivity.class);
        Spinner sessions = (Spinner) screen.findViewById(R.id.spnrSession);
        assertEquals(Arrays.asList("2024-2025", "2023-2024"), labels(sessions.getAdapter()));
        // Index 1 differs from the shown position 0, so with real spinner selection the listener
        // fires and the older session is fetched.
        sessions.setSelection(1);
        settle();
        return screen;
    }

    @Test
    public void attendanceListsTheChosenSessionsMonthsAndKeepsThem() {
        AttendenceActivity screen = attendanceOfOlderSession();
        // Each row joins month, dates and total with spaces; "June 20 18" stands for June, 20 and
        // 18.
        assertEquals(Arrays.asList("June 20 18", "July 26 25"),
                rows((ListView) screen.findViewById(R.id.lv_attendance), R.id.tv_month, R.id.tv_dates, R.id.tv_total));
        // The stored number is the difference of the two shown numbers (20−18=2, 26−25=1).
        assertEquals(Arrays.asList("2023-2024|June|2", "2023-2024|July|1"), table("select * from STU_ATTENDANCE"));
    }

    @Test
    public void attendanceOfflineShowsWhatWasKept() {
        attendanceOfOlderSession();
        goOffline();
        // Request count before reopening; unchanged afterwards means the offline screen did not
        // contact the server.
        int before = SchoolServer.start().requests().size();
        AttendenceActivity screen = open(AttendenceActivity.class);
        assertEquals(before, SchoolServer.start().requests().size());
        // its own read-back: the kept session, and the absent days of every kept month
        assertEquals(Arrays.asList("2023-2024"), labels(((Spinner) screen.findViewById(R.id.spnrSession)).getAdapter()));
        // The list items stringify to the stored absent days of each month.
        assertEquals(Arrays.asList("2", "1"), labels(((ListView) screen.findViewById(R.id.lv_attendance)).getAdapter()));
    }

    @Test
    public void examResultListsMarksWithAbsentAsZeroAndKeepsThem() {
        ExamResult screen = open(ExamResult.class);
        assertEquals(Arrays.asList("2024-2025", "2023-2024"),
                labels(((Spinner) screen.findViewById(R.id.spnrSession)).getAdapter()));
        Spinner exams = (Spinner) screen.findViewById(R.id.examNameSpinner);
        assertEquals(Arrays.asList("First Term", "Second Term"), labels(exams.getAdapter()));
        ListView marks = (ListView) screen.findViewById(R.id.listStudentMarks);
        // The absent Science mark is shown as "AB".
        assertEquals(Arrays.asList("Mathematics 78 100", "Science AB 100", "English 85 100"),
                rows(marks, R.id.tv_sub, R.id.tv_marks, R.id.tv_max_marks));
        // 78 + 85 = 163, with AB counted as zero; the maximum is 3 × 100 = 300.
        assertEquals("163", ((TextView) screen.findViewById(R.id.tv_marks)).getText().toString());
        assertEquals("300", ((TextView) screen.findViewById(R.id.tv_max_marks)).getText().toString());

        exams.setSelection(1);
        settle();
        assertEquals(Arrays.asList("Mathematics 88 100", "Science 72 100", "English 91 100"),
                rows(marks, R.id.tv_sub, R.id.tv_marks, R.id.tv_max_marks));
        // 88 + 72 + 91 = 251.
        assertEquals("251", ((TextView) screen.findViewById(R.id.tv_marks)).getText().toString());
        // Only the Second Term remains, so viewing an exam replaces the exam stored before it.
        assertEquals(Arrays.asList("Second Term"), table("select * from EXAM_NAMES"));
        // Columns are subject, marks, maximum, a per-subject 35 and a 300 that matches the shown
        // maximum total.
        assertEquals(Arrays.asList("Mathematics|88|100|35|300", "Science|72|100|35|300", "English|91|100|35|300"),
                table("select * from EXAM_RESULT"));
    }

    @Test
    public void examResultOfflineShowsKeptExamAndRefusesSelection() {
        open(ExamResult.class); // keeps First Term, with Science absent
        goOffline();
        ExamResult screen = open(ExamResult.class);
        Spinner exams = (Spinner) screen.findViewById(R.id.examNameSpinner);
        assertEquals(Arrays.asList("First Term"), labels(exams.getAdapter()));
        assertEquals(Arrays.asList("Mathematics 78 100", "Science AB 100", "English 85 100"),
                rows((ListView) screen.findViewById(R.id.listStudentMarks), R.id.tv_sub, R.id.tv_marks, R.id.tv_max_marks));
        assertEquals("163", ((TextView) screen.findViewById(R.id.tv_marks)).getText().toString());
        assertEquals("300", ((TextView) screen.findViewById(R.id.tv_max_marks)).getText().toString());
        // The offline screen reports the lack of connection with this toast.
        assertEquals("Please turn your data connection on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examResultCountsAMarkThatIsNoNumberAsZeroOnlineAndOffline() {
        // The Science mark is "-", which is not a number.
        SchoolServer.start().setRows("mark", "1001 | 21 | Mathematics | 78 | 100 | 35", "1001 | 21 | Science | - | 100 | 35");
        // The offline round reads what the online round stored.
        for (boolean online : new boolean[] {true, false}) {
            if (!online) goOffline();
            ExamResult screen = open(ExamResult.class);
            assertEquals(Arrays.asList("Mathematics 78 100", "Science - 100"),
                    rows((ListView) screen.findViewById(R.id.listStudentMarks), R.id.tv_sub, R.id.tv_marks, R.id.tv_max_marks));
            // "-" adds nothing, so the total is 78, and the maximum is 2 × 100 = 200.
            assertEquals("78", ((TextView) screen.findViewById(R.id.tv_marks)).getText().toString());
            assertEquals("200", ((TextView) screen.findViewById(R.id.tv_max_marks)).getText().toString());
        }
    }

    @Test
    public void examResultOfflineWithNothingKeptOpensEmpty() {
        // Offline with an empty database, so the screen has nothing stored to show.
        goOffline();
        ExamResult screen = open(ExamResult.class);
        assertEquals(0, ((Spinner) screen.findViewById(R.id.examNameSpinner)).getAdapter().getCount());
        // The list shows a single placeholder row.
        assertEquals(Arrays.asList("No Data"), rows((ListView) screen.findViewById(R.id.listStudentMarks), R.id.tv_sub));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_marks)).getText().toString());
    }

    @Test
    public void homeworkOfPickedDateListsSubjectsAndOpensTheImage() throws Exception {
        HomeWorkActivity screen = open(HomeWorkActivity.class);
        assertEquals(Arrays.asList("2024-2025", "2023-2024"),
                labels(((Spinner) screen.findViewById(R.id.spnr_session)).getAdapter()));
        TextView date = (TextView) screen.findViewById(R.id.etxt_date);
        // The date field starts as today in dd-MM-yyyy; Locale.US keeps the digits ASCII.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), date.getText().toString());

        screen.findViewById(R.id.imgbtn_calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January, which gives "15-01-2025".
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("15-01-2025", date.getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        ListView list = (ListView) screen.findViewById(R.id.lv_hw);
        assertEquals(Arrays.asList("Mathematics", "English"), rows(list, R.id.tv_subject));
        View withImage = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_img);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_img).getVisibility());
        assertEquals(View.VISIBLE, withImage.getVisibility());
        // a row view recycled from the one without an image shows the icon again
        View recycled = list.getAdapter().getView(1, null, list);
        // The row built for position 1 (no image) is passed back as convertView for position 0.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, recycled, list).findViewById(R.id.tv_img).getVisibility());

        withImage.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HWDetailActivity.class.getName(), detail.getComponent().getClassName());
        HWDetailActivity hw = Robolectric.buildActivity(HWDetailActivity.class, detail).setup().get();
        ZoomableImageView image = (ZoomableImageView) hw.findViewById(R.id.img_hw1);
        View progress = hw.findViewById(R.id.progressbar1);
        // Polls for up to 10 s, settling between checks, until the image has a drawable and the
        // progress bar is gone.
        for (long end = System.currentTimeMillis() + 10000;
                (image.getDrawable() == null || progress.getVisibility() != View.GONE) && System.currentTimeMillis() < end; ) {
            settle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, progress.getVisibility());
        // On failure the message lists every request the server received.
        assertTrue(String.valueOf(SchoolServer.start().requests()),
                SchoolServer.start().requests().toString().contains("/Homework/hw_maths.png"));
    }

    @Test
    public void failedSessionFetchShowsProblemOnEachScreen() {
        // A school id other than the student's school 1; the expected "Problem" toast on each
        // screen shows the session fetch failing.
        app.getSharedPreferences("defaultpref", Context.MODE_PRIVATE).edit().putString("SCHOOLID", "9").commit();
        for (Class<? extends Activity> screen : Arrays.asList(AttendenceActivity.class, ExamResult.class, HomeWorkActivity.class)) {
            // Cleared for each screen so every toast is checked separately.
            ShadowToast.reset();
            open(screen);
            // The failure message names the screen being checked.
            assertEquals(screen.getSimpleName(), "Problem", ShadowToast.getTextOfLatestToast());
        }
    }
}
