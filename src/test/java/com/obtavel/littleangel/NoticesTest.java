/*
 * Robolectric tests that drive the noticeboard, attachment download and downloads screens against
 * a local school server, checking list rows, server requests, saved files, the notification,
 * toasts and started intents. setUp resets the server, stores the logged-in student and deletes
 * the download folder, so files made by one test never appear in another. The helpers build a
 * screen, lay out its ListView at a fixed size so getChildAt returns rows, and poll the main
 * looper until background work finishes. Test files are written with a chosen age, and every
 * expected downloads order puts the newest file first.
 */
package com.obtavel.littleangel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import example.school.SchoolServer;

/** Noticeboard, attachment download and My downloads. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Reset in setUp; the first test reads requests().get(0) as the noticeboard fetch, which
     * relies on that reset.
     */
    private SchoolServer server;
    /**
     * External-storage folder "Notice Downloads", where saved attachments are expected and where
     * file() plants files.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start();
        server.reset();
        // student 1001 of school 1 as LoginActivity stores it (stubs/data/school.txt)
        LoginTest.storeStudent();
        folder = new File(Environment.getExternalStorageDirectory(), "Notice Downloads");
        // FileUtils.deleteDirectory returns quietly when the folder does not exist, so the first
        // run needs no special case.
        FileUtils.deleteDirectory(folder);
    }

    /**
     * Polls the condition and runs pending main-looper tasks between checks, so results posted by
     * background work get delivered. With seconds 20 the deadline is 20000 ms ahead, checked
     * roughly every 50 ms plus idle time.
     */
    private static void await(BooleanSupplier done, long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean()) {
            // The check comes before idling, so a condition that is already true returns without
            // any wait.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Builds and resumes the noticeboard, waits up to 20 s for its adapter and lays out the list.
     * The activity comes back through the one-element array because the method already returns the
     * list.
     */
    private ListView openNoticeboard(NoticeboardActivity[] out) throws Exception {
        NoticeboardActivity board = Robolectric.buildActivity(NoticeboardActivity.class).setup().get();
        ListView list = (ListView) board.findViewById(R.id.NoticeListView);
        await(() -> list.getAdapter() != null, 20);
        // A ListView creates its row children only during layout, so getChildAt would return null
        // without this.
        lay(list);
        out[0] = board;
        // without CAMERA the screen asks for its permissions first (the platform's request)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(board).getNextStartedActivity().getAction());
        return list;
    }

    /**
     * Measures and lays out the view at exactly 480 by 800 pixels.
     */
    private static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Names shown by the downloads list in adapter order; the cast requires the adapter items to
     * be Strings.
     */
    private static List<String> rows(MydownloadsActivity downloads) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = downloads.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
        return names;
    }

    /**
     * Writes a file whose content is its own name and backdates its modification time by age ms,
     * so 3600_000 makes it one hour old. A name such as "term1/homework.txt" creates the subfolder
     * through mkdirs.
     */
    private File file(String name, long age) throws Exception {
        File f = new File(folder, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), name.getBytes());
        // setLastModified reports failure by returning false, so the assertion catches a timestamp
        // that was not set.
        assertTrue(f.setLastModified(System.currentTimeMillis() - age));
        return f;
    }

    @Test
    public void noticeboardListsNoticesAndShowsDownloadOnlyForAttachments() throws Exception {
        // The default notice rows give two notices, and only the first has an attachment.
        ListView list = openNoticeboard(new NoticeboardActivity[1]);

        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Date and title are shown with two trailing spaces, which the expected texts include.
        assertEquals("15/01/2025  ", text(first, R.id.tvPer));
        assertEquals("Annual Day celebration on 25 January  ", text(first, R.id.tvTot));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btnDownload).getVisibility());
        assertEquals("20/01/2025  ", text(second, R.id.tvPer));
        assertEquals("School closed on Republic Day  ", text(second, R.id.tvTot));
        assertEquals(View.GONE, second.findViewById(R.id.btnDownload).getVisibility());
        assertTrue(server.requests().get(0).contains("FetchNoticeboardInfoNew"));

        // a notice with no title comes as its date alone, and is listed with a blank title
        server.setRows("notice", "1 | 2 | 5 | 1 | 22/01/2025 08:00 |  | ");
        // A fresh screen is opened so the new rows are fetched.
        list = openNoticeboard(new NoticeboardActivity[1]);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("22/01/2025  ", text(list.getChildAt(0), R.id.tvPer));
        assertEquals("  ", text(list.getChildAt(0), R.id.tvTot));
    }

    @Test
    public void downloadSavesAttachmentThenShowsItAsCurrentAndAllDownloadsListsEveryFile() throws Exception {
        // An hour-old file already in the folder shows the difference between the current download
        // and all downloads.
        file("old_notice.txt", 3600_000);
        server.setRows("notice", "1 | 2 | 5 | 1 | 15/01/2025 10:00 | Annual Day celebration on 25 January | annual_day.pdf",
                "1 | 2 | 5 | 1 | 16/01/2025 10:00 | Sports kit list | kit_list.pdf");
        NoticeboardActivity[] board = new NoticeboardActivity[1];
        ListView list = openNoticeboard(board);

        list.getChildAt(0).findViewById(R.id.btnDownload).performClick();
        // Runs the work posted by the click so the progress dialog is showing before the check.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the task sleeps about 11 s after the download, showing progress
        await(() -> shadowOf(board[0]).peekNextStartedActivity() != null, 40);
        // The GET path joins the NoticeBoard folder with the notice's attachment name.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET http://school.example/NoticeBoard/annual_day.pdf")));
        File saved = new File(folder, "annual_day.pdf");
        // The saved file must match the server's stub file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/NoticeBoard/annual_day.pdf").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertTrue(!dialog.isShowing());
        NotificationManager nm = (NotificationManager) board[0].getSystemService(Context.NOTIFICATION_SERVICE);
        // The completion notification is looked up by id 1.
        Notification note = shadowOf(nm).getNotification(1);
        assertEquals("Download complete", shadowOf(note).getContentText().toString());
        assertNotNull(note.contentIntent);

        Intent next = shadowOf(board[0]).getNextStartedActivity();
        assertEquals(MydownloadsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getPath(), next.getStringExtra("FILEPATH"));
        // Building with the started intent carries FILEPATH into the downloads screen.
        MydownloadsActivity downloads = Robolectric.buildActivity(MydownloadsActivity.class, next).setup().get();
        assertEquals("Current Downloaded", ((TextView) downloads.findViewById(R.id.path)).getText().toString());
        assertEquals(Arrays.asList("annual_day.pdf"), rows(downloads));

        View all = downloads.findViewById(R.id.allDownload);
        all.performClick();
        assertEquals("All Downloads", ((TextView) downloads.findViewById(R.id.path)).getText().toString());
        assertEquals(View.GONE, all.getVisibility());
        // Newest first: the file just saved comes before old_notice.txt, which is one hour old.
        assertEquals(Arrays.asList("annual_day.pdf", "old_notice.txt"), rows(downloads));

        // a later download that fails (no such file on the server) opens nothing and says so
        list.getChildAt(1).findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog failing = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A failed download starts no activity, so the wait is for the dialog to close instead.
        await(() -> !failing.isShowing(), 40);
        assertEquals("No File Found", ShadowToast.getTextOfLatestToast());
        // null here means the failure started nothing after the earlier intent was consumed.
        assertNull(shadowOf(board[0]).getNextStartedActivity());
        assertFalse(new File(folder, "kit_list.pdf").exists());
    }

    @Test
    public void myDownloadsFromDashboardListsFilesAndOpensTappedOneWithItsViewerType() throws Exception {
        file("science_fair.txt", 7200_000);
        File pdf = file("timetable.pdf", 0);
        HomeMain home = Robolectric.buildActivity(HomeMain.class).setup().get();
        home.findViewById(R.id.btnMyDownload).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        MydownloadsActivity downloads = Robolectric.buildActivity(MydownloadsActivity.class, next).setup().get();

        assertEquals("All Downloads", ((TextView) downloads.findViewById(R.id.path)).getText().toString());
        assertEquals(View.GONE, downloads.findViewById(R.id.allDownload).getVisibility());
        // timetable.pdf has age 0 and science_fair.txt is two hours old, so the PDF is listed
        // first.
        assertEquals(Arrays.asList("timetable.pdf", "science_fair.txt"), rows(downloads));

        ListView list = downloads.getListView();
        // Layout is needed so that getChildAt(0) exists for performItemClick.
        lay(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The viewer intent is read from the application's shadow, since it is not recorded on the
        // downloads activity.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type follows the ".pdf" extension.
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(pdf), view.getData());
    }

    @Test
    public void myDownloadsWithNothingDownloadedToastsNoFiles() {
        // setUp deleted the folder, so here it does not exist at all.
        MydownloadsActivity downloads = Robolectric.buildActivity(MydownloadsActivity.class).setup().get();
        assertEquals("NO Files Downloaded", ShadowToast.getTextOfLatestToast());
        assertNull(downloads.getListAdapter());

        // opened after a download while the folder is empty
        folder.mkdirs();
        // Cleared so that the toast checked next comes from the second screen.
        ShadowToast.reset();
        Robolectric.buildActivity(MydownloadsActivity.class,
                new Intent().putExtra("FILEPATH", new File(folder, "gone.pdf").getPath())).setup();
        assertEquals("NO Files Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subfolderListsEveryFileAndOpensTheTappedOne() throws Exception {
        File older = file("term1/homework.txt", 7200_000);
        file("term1/timetable.pdf", 0);
        MydownloadsActivity downloads = Robolectric.buildActivity(MydownloadsActivity.class).setup().get();
        // The top level shows only the subfolder, named with a trailing slash.
        assertEquals(Arrays.asList("term1/"), rows(downloads));
        ListView list = downloads.getListView();
        lay(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Inside the subfolder the rows are the folder path, "../" and then the files, newest
        // first.
        assertEquals(Arrays.asList(folder.getPath(), "../", "timetable.pdf", "homework.txt"), rows(downloads));

        lay(list);
        // Position 3 is homework.txt, the older file, and it opens as text/plain.
        list.performItemClick(list.getChildAt(3), 3, 0);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("text/plain", view.getType());
        assertEquals(Uri.fromFile(older), view.getData());
    }
}
