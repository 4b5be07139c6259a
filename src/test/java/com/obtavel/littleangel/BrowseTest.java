/*
 * Robolectric tests that drive the gallery, image pager, staff, contact, events, behaviour and
 * syllabus screens against SchoolServer and check what each screen shows and which requests it
 * sends. setUp resets the server and stores the logged-in student. It also sends every AsyncTask
 * into the shared tasks queue, so each test first builds an activity and then calls await to run
 * the queued work until its condition holds. The row, text and labels helpers lay out a list and
 * read its rows. requested searches the server's request log, offline marks every network as
 * disconnected, and started pops the next intent an activity launched.
 */
package com.obtavel.littleangel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import example.school.SchoolServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Gallery, image viewers, staff, contact, events and behaviour, through the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Static, so it outlives a single test; setUp empties it. Every access locks the list itself,
     * because the executor callback adds to it and next() removes from it.
     */
    static final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUp() {
        // Every helper reaches the server through SchoolServer.start(). It is reset here so rows
        // or requests set by an earlier test do not carry over.
        SchoolServer.start().reset();
        // AsyncTasks wait here and run when a test awaits, so each screen's onCreate completes first.
        synchronized (tasks) { tasks.clear(); }
        // Installed again before each test, because syllabusChainOnlineDownloadThenOffline sets
        // the executor back to null partway through.
        ShadowPausedAsyncTask.overrideExecutor(r -> { synchronized (tasks) { tasks.add(r); } });
        // The logged-in student of stubs/data/school.txt: GR 1001 of school 1, 5th A, session 2.
        LoginTest.storeStudent();
    }

    /**
     * Each round drains the queue, then idles the main looper so posted results such as
     * onPostExecute run. Only then is done checked; tasks started by those results are picked up
     * in the next round. It fails with "timed out" after 20000 ms and sleeps 20 ms between rounds.
     * await(() -> true) therefore runs the pending work exactly once and returns.
     */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            Runnable r;
            while ((r = next()) != null) r.run();
            shadowOf(getMainLooper()).idle();
            if (done.call()) return;
            // Checked before sleeping, so a condition that never holds fails the test instead of
            // spinning forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the oldest queued task, or null when the queue is empty, which ends the drain loop
     * in await.
     */
    private static Runnable next() {
        synchronized (tasks) { return tasks.isEmpty() ? null : tasks.remove(0); }
    }

    /**
     * setup() takes the activity through create, start and resume. Intents from started() are
     * passed here so the next screen receives the extras its caller put in.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row a list shows at a position, laid out as on a screen. */
    static View row(AdapterView<?> list, int position) {
        // Lays the list out only when the wanted child does not exist yet. The fixed 480 by 4000
        // size leaves room for every row these tests read. getChildAt counts from the first
        // visible child, which is position 0 after a layout from the top.
        if (list.getChildCount() <= position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Matches a substring of any logged request line and stops at the first hit. It only sees
     * requests made since the last reset.
     */
    static boolean requested(String part) {
        for (String line : SchoolServer.start().requests()) if (line.contains(part)) return true;
        return false;
    }

    /**
     * Replaces every network the manager reports with a DISCONNECTED one of the same type, so
     * connectivity checks in the screens see no network for the rest of the test.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    /**
     * Each call consumes one started intent. It fails with "nothing started" when the activity
     * launched nothing since the previous call.
     */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void galleryOpensAlbumThenImagesPagedNofM() throws Exception {
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        await(() -> albums.gridView.getAdapter() != null);
        assertEquals(2, albums.gridView.getAdapter().getCount());
        assertEquals("Annual Day 2024", text(row(albums.gridView, 0), R.id.txt_title));
        assertEquals("Sports Day", text(row(albums.gridView, 1), R.id.txt_title));
        // Cover images are fetched after the grid is filled, so the test waits for those requests
        // instead of asserting at once.
        await(() -> requested("/admin/Images/Album//annual_cover.png") && requested("Album//sports_cover.png"));

        row(albums.gridView, 0).performClick();
        Intent gridIntent = started(albums);
        assertEquals(ImageGridActivity.class.getName(), gridIntent.getComponent().getClassName());
        ImageGridActivity grid = open(ImageGridActivity.class, gridIntent);
        await(() -> grid.gridView.getAdapter() != null);
        assertEquals(3, grid.gridView.getAdapter().getCount());
        await(() -> requested("Album//annual1.png") && requested("Album//annual2.png"));

        // The second cell is position 1. The pager title shows position plus one over the count,
        // which gives "2 of 3".
        row(grid.gridView, 1).performClick();
        Intent pagerIntent = started(grid);
        assertEquals(1, pagerIntent.getIntExtra("pos", -1));
        ImagePagerActivity pager = open(ImagePagerActivity.class, pagerIntent);
        TextView title = pager.findViewById(R.id.tv_title);
        assertEquals("2 of 3", title.getText().toString());
        View next = pager.findViewById(R.id.ib_next), previous = pager.findViewById(R.id.ib_previous);
        next.performClick();
        assertEquals("3 of 3", title.getText().toString());
        assertEquals(2, pager.viewPager.getCurrentItem());
        // Pressing next on the last image keeps it at index 2. The three presses of previous below
        // move 2 to 1 to 0 and then stay at 0, which gives "1 of 3".
        next.performClick();
        assertEquals("3 of 3", title.getText().toString());
        previous.performClick();
        previous.performClick();
        previous.performClick();
        assertEquals("1 of 3", title.getText().toString());
        assertEquals(0, pager.viewPager.getCurrentItem());
    }

    @Test
    public void galleryListsAlbumsWithCommasOrNoImages() throws Exception {
        // image files no other test waits for: the image loader keeps what it fetched
        SchoolServer.start().setRows("album", "1 | Annual Day, 2024 | 21-12-2024 | day1.png~day_cover.png",
                "2 | Sports Day | 10-01-2025 | run1.png~run_cover.png");
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        await(() -> albums.gridView.getAdapter() != null);
        // labels joins rows with ", ", so this string proves the first title kept its own comma
        // whole rather than being split into two albums.
        assertEquals("Annual Day, 2024, Sports Day", labels(albums.gridView, R.id.txt_title));

        // An album whose image column is empty must still be listed.
        SchoolServer.start().setRows("album", "3 | Science Fair | 01-02-2025 | ");
        AlbumActivity empty = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        await(() -> empty.gridView.getAdapter() != null);
        assertEquals("Science Fair", labels(empty.gridView, R.id.txt_title));
    }

    /**
     * Builds one MotionEvent from flat x,y pairs, one pointer per pair, with pointer id equal to
     * its index. Both the down time and the event time are now. touch(ACTION_MOVE, 100, 200, 340,
     * 200) gives two fingers, at (100,200) and (340,200).
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long t = android.os.SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Copies the 3x3 image matrix into nine floats, so Matrix.MSCALE_X and Matrix.MTRANS_X can
     * index the scale and the horizontal offset.
     */
    private static float[] values(ZoomableImageView view) {
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        return v;
    }

    @Test
    public void pagerImagePinchZoomsPansAndTaps() throws Exception {
        ArrayList<java.util.HashMap<String, String>> items = new ArrayList<>();
        java.util.HashMap<String, String> image = new java.util.HashMap<>();
        image.put("full_url", "http://school.example/admin/Images/Album//annual1.png");
        items.add(image);
        // Hands the pager its single image directly, without going through the gallery screens.
        AppState.setItems(items);
        ImagePagerActivity pager = open(ImagePagerActivity.class, new Intent().putExtra("pos", 0));
        ZoomableImageView view = pager.viewPager.findViewById(R.id.image);
        // Waits until the image has loaded, since the fit scale below depends on its size.
        await(() -> view.imageWidth > 0);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Scale of the image fitted into the 400 by 400 view; the zoomed scale is checked as a
        // multiple of it.
        float fit = values(view)[Matrix.MSCALE_X];
        boolean[] clicked = {false};
        view.setOnClickListener(v -> clicked[0] = true);

        // Pinch: the first finger stays, the second moves away.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        // The pointer index 1 is shifted into the action bits so the second finger is reported as
        // going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200));
        // The gap between the fingers grows from 200 px (100 to 300) through 240 and 300 to 400,
        // doubling. The check for more than 1.5 leaves room for how zooming rounds or limits that.
        for (int x : new int[] {340, 400, 500}) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, x, 200));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 500, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
        assertTrue(view.zoomLevel > 1.5f);
        assertEquals(fit * view.zoomLevel, values(view)[Matrix.MSCALE_X], 0.01f);
        // Cleared so the pan check below sees only clicks caused by the drag.
        clicked[0] = false;

        // A drag sideways pans the zoomed image.
        float x = values(view)[Matrix.MTRANS_X];
        // A 30 px move to the right must raise the horizontal offset and must not count as a
        // click.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 230, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 230, 200));
        assertTrue(values(view)[Matrix.MTRANS_X] > x);
        assertFalse(clicked[0]);

        // A tap clicks the view.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A 1 px move between down and up still counts as a tap.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 101, 100));
        assertTrue(clicked[0]);
    }

    @Test
    public void staffShowsNameDetailAndPhoto() throws Exception {
        StaffActivity staff = Robolectric.buildActivity(StaffActivity.class).setup().get();
        await(() -> staff.staffGrid.getAdapter() != null);
        assertEquals(2, staff.staffGrid.getAdapter().getCount());
        View first = row(staff.staffGrid, 0);
        assertEquals("Meena Shah", text(first, R.id.tv_name));
        assertEquals("M.Ed. with 20 years of teaching", text(first, R.id.tv_detail));
        assertEquals("Ravi Desai", text(row(staff.staffGrid, 1), R.id.tv_name));
        // Staff photos load after the grid is shown, so the test waits for both photo requests.
        await(() -> requested("GET http://school.example/admin/Images/Staff//meena.png")
                && requested("Staff//ravi.png"));
    }

    @Test
    public void staffWithoutPhotoIsListed() throws Exception {
        // The trailing photo column is empty; labels joins name and detail with a space, so one
        // row yields exactly one name and detail pair.
        SchoolServer.start().setRows("staff", "3 | English | General | Asha Joshi | Librarian | B.Lib. | ");
        StaffActivity staff = Robolectric.buildActivity(StaffActivity.class).setup().get();
        await(() -> staff.staffGrid.getAdapter() != null);
        assertEquals("Asha Joshi B.Lib.", labels(staff.staffGrid, R.id.tv_name, R.id.tv_detail));
    }

    @Test
    public void contactShowsSchoolMapWebsiteAndEmail() throws Exception {
        AboutUs contact = Robolectric.buildActivity(AboutUs.class).setup().get();
        TextView name = contact.findViewById(R.id.contact_school_name);
        await(() -> name.getText().length() > 0);
        assertEquals("Little Angel School, Kadi", name.getText().toString());
        assertEquals("Near Bus Stand, Kadi, Gujarat 382715", text(contact.getWindow().getDecorView(), R.id.contact_school_address));
        assertEquals("02764 242424", text(contact.getWindow().getDecorView(), R.id.contact_school_phone));
        assertEquals("9876543210", text(contact.getWindow().getDecorView(), R.id.tv_mobile));
        assertEquals("info@littleangel.example", contact.schoolEmailView.getText().toString());

        // The map must carry a single marker placed at the point the camera centres on.
        GoogleMap map = ((MapFragment) contact.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(1, map.getMarkers().size());
        assertEquals(23.274962, map.getCameraTarget().latitude, 1e-6);
        assertEquals(map.getCameraTarget(), map.getMarkers().get(0).getPosition());

        contact.schoolWebsiteView.performClick();
        Intent web = started(contact);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://" + contact.schoolWebsiteView.getText()), web.getData());
        contact.schoolEmailView.performClick();
        Intent mail = started(contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:info@littleangel.example"), mail.getData());
    }

    @Test
    public void contactWithFewerFieldsShowsThoseAndNoOthers() throws Exception {
        String school = "1 | Little Angel School, Kadi | Near Bus Stand, Kadi | 02764 242424 | 9876543210";
        // Runs twice: with an email column and then with the row cut after the mobile number. In
        // both passes no website is given, so that view stays empty.
        for (String email : new String[] {"info@littleangel.example", null}) {
            SchoolServer.start().setRows("contact", email == null ? school : school + " | " + email);
            AboutUs contact = Robolectric.buildActivity(AboutUs.class).setup().get();
            TextView name = contact.findViewById(R.id.contact_school_name);
            await(() -> name.getText().length() > 0);
            assertEquals("Little Angel School, Kadi", name.getText().toString());
            assertEquals("9876543210", text(contact.getWindow().getDecorView(), R.id.tv_mobile));
            assertEquals(email == null ? "" : email, contact.schoolEmailView.getText().toString());
            assertEquals("", contact.schoolWebsiteView.getText().toString());
        }
    }

    @Test
    public void contactOfflineShowsToastAndCallsNothing() throws Exception {
        offline();
        AboutUs contact = Robolectric.buildActivity(AboutUs.class).setup().get();
        // Runs whatever was queued once; offline, the screen must show the toast and send no
        // FetchContactInfo request.
        await(() -> true);
        assertEquals("Please, Check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("FetchContactInfo"));
        assertEquals("", contact.schoolEmailView.getText().toString());
    }

    @Test
    public void eventsShowServiceHtml() throws Exception {
        AboutUsActivity events = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The page arrives asynchronously; the test waits until the web view has been given data.
        await(() -> shadowOf(events.webView).getLastLoadData() != null);
        assertTrue(shadowOf(events.webView).getLastLoadData().data
                .startsWith("<h2>Little Angel School, Kadi</h2><p>An English medium school"));
    }

    @Test
    public void behaviourShowsEachRemarkDateAndText() throws Exception {
        BehaviourActivity behaviour = Robolectric.buildActivity(BehaviourActivity.class).setup().get();
        AdapterView<?> list = (AdapterView<?>) behaviour.findViewById(R.id.BehaviourListView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0), second = row(list, 1);
        // trim ignores any whitespace around the date in the row text.
        assertEquals("10-01-2025", text(first, R.id.tvbehdate).trim());
        assertEquals("17-01-2025", text(second, R.id.tvbehdate).trim());
        assertTrue(shadowOf((WebView) first.findViewById(R.id.wvbehContent)).getLastLoadData().data
                .startsWith("<p>Very attentive in class.</p>"));
        assertTrue(shadowOf((WebView) second.findViewById(R.id.wvbehContent)).getLastLoadData().data
                .contains("<b>submitted on time</b>"));
        assertTrue(requested("FetchStuBehaviour"));
    }

    /**
     * Joins each row's texts for the given view ids with a space, and joins rows with ", ". Two
     * rows with texts a b and c d give "a b, c d".
     */
    static String labels(AdapterView<?> list, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(i > 0 ? ", " : "");
            for (int j = 0; j < ids.length; j++) out.append(j > 0 ? " " : "").append(text(row(list, i), ids[j]));
        }
        return out.toString();
    }

    /** Walks subject, chapter, topic and exercise, taking the first of each but the topic, checking what each lists. */
    private SyllabusContentActivity walkSyllabus(int topicRow, String subjects, String chapters, String topics,
            String exercises) throws Exception {
        // Each level waits for its adapter, checks the list, clicks the button in the chosen row
        // and opens the started intent as the next activity. Only the topic level uses topicRow;
        // every other level takes row 0.
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        await(() -> subject.subjectGrid.getAdapter() != null);
        assertEquals(subjects, labels(subject.subjectGrid, R.id.btn_subject));
        row(subject.subjectGrid, 0).findViewById(R.id.btn_subject).performClick();
        ChapterActivity chapter = open(ChapterActivity.class, started(subject));
        await(() -> chapter.chapterGrid.getAdapter() != null);
        assertEquals(chapters, labels(chapter.chapterGrid, R.id.txt_chptitle, R.id.btn_chapter));
        row(chapter.chapterGrid, 0).findViewById(R.id.btn_chapter).performClick();
        TopicActivity topic = open(TopicActivity.class, started(chapter));
        await(() -> topic.topicGrid.getAdapter() != null);
        assertEquals(topics, labels(topic.topicGrid, R.id.btn_topic));
        row(topic.topicGrid, topicRow).findViewById(R.id.btn_topic).performClick();
        ExerciseActivity exercise = open(ExerciseActivity.class, started(topic));
        await(() -> exercise.exerciseGrid.getAdapter() != null);
        assertEquals(exercises, labels(exercise.exerciseGrid, R.id.btn_exercise));
        row(exercise.exerciseGrid, 0).findViewById(R.id.btn_exercise).performClick();
        SyllabusContentActivity content = open(SyllabusContentActivity.class, started(exercise));
        // The content screen counts as ready once its title text is filled.
        await(() -> content.titleView.getText().length() > 0);
        return content;
    }

    /**
     * The title view holds the topic, the activity title holds "Chapter N - name", and the web
     * view holds the exercise HTML.
     */
    private static void assertContent(SyllabusContentActivity content, String topic, String chapter, String html) {
        assertEquals(topic, content.titleView.getText().toString());
        assertEquals(chapter, content.getTitle().toString());
        assertEquals(html, shadowOf(content.contentView).getLastLoadData().data);
    }

    private static final String PLACE_VALUE = "<h3>Place Value</h3><p>Write the place value of 7 in 4,725.</p>";

    @Test
    public void syllabusChainOnlineDownloadThenOffline() throws Exception {
        String chapters = "Chapter 1 Large Numbers, Chapter 2 Fractions", topics = "Place Value, Comparing Numbers";
        SyllabusContentActivity content = walkSyllabus(0, "Mathematics, Science", chapters, topics, "Exercise A, Exercise B");
        assertContent(content, "Place Value", "Chapter 1 - Large Numbers", PLACE_VALUE);
        // The ids clicked along the walk must appear as query parameters of the requests.
        assertTrue(requested("SubjectId=31&") && requested("ChapterID=311&") && requested("TopicId=3111&ExerciseID=1&"));
        // Downloading keeps this content for offline use and confirms it with a toast.
        content.findViewById(R.id.btn_syllabdownload).performClick();
        assertEquals("Content Downloaded successfully", ShadowToast.getTextOfLatestToast());
        // the chapter's second topic is kept beside the first
        content = walkSyllabus(1, "Mathematics, Science", chapters, topics, "Exercise A, Exercise B");
        assertContent(content, "Comparing Numbers", "Chapter 1 - Large Numbers",
                "<h3>Comparing Numbers</h3><p>Which is bigger: 5,001 or 4,999?</p>");
        content.findViewById(R.id.btn_syllabdownload).performClick();

        // Offline the same path shows only what was stored, each task on the platform's own executor.
        offline();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Clearing the request log lets the final assertion prove that the offline walk fetched
        // nothing.
        SchoolServer.start().reset();
        // Offline, each list shows only what was downloaded: one subject, one chapter, both kept
        // topics and one exercise.
        content = walkSyllabus(0, "Mathematics", "Chapter 1 Large Numbers", topics, "Exercise A");
        assertContent(content, "Place Value", "Chapter 1 - Large Numbers", PLACE_VALUE);
        // The download button is disabled when the content comes from storage.
        assertFalse(content.findViewById(R.id.btn_syllabdownload).isEnabled());
        assertTrue(SchoolServer.start().requests().isEmpty());
    }

    @Test
    public void syllabusNamesWithCommasAreListedWhole() throws Exception {
        SchoolServer server = SchoolServer.start();
        // Every name at each level contains a comma, to check that no list splits a name at its
        // commas.
        server.setRows("subject", "31 | 1 | 2 | General | English | 5 | Mathematics, Mental", "32 | 1 | 2 | General | English | 5 | Science");
        server.setRows("chapter", "311 | 31 | Chapter 1 | Numbers, Large and Small", "312 | 31 | Chapter 2 | Fractions");
        server.setRows("topic", "3111 | 311 | Place Value, Face Value", "3112 | 311 | Comparing Numbers");
        server.setRows("exercise", "1 | Exercise A, Oral", "2 | Exercise B");
        SyllabusContentActivity content = walkSyllabus(0, "Mathematics, Mental, Science",
                "Chapter 1 Numbers, Large and Small, Chapter 2 Fractions", "Place Value, Face Value, Comparing Numbers",
                "Exercise A, Oral, Exercise B");
        // Only the subject to exercise rows were replaced, so the first exercise still shows
        // PLACE_VALUE.
        assertContent(content, "Place Value, Face Value", "Chapter 1 - Numbers, Large and Small", PLACE_VALUE);
    }

    @Test
    public void syllabusOfflineWithNothingKeptOpensEmpty() throws Exception {
        offline();
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        // Waits until the latest dialog has closed; with nothing downloaded the subject grid never
        // gets an adapter.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(subject.subjectGrid.getAdapter());
    }
}
