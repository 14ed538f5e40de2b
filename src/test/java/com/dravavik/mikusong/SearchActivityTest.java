package com.dravavik.mikusong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 10, with the YouTube Data API stand-in of stubs/youtube started on a free port. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static final String KEYWORD = "初音ミク";
    private static Process standIn;
    private static String rootUrl;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/youtube/YouTubeStandIn.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        rootUrl = line.substring(line.indexOf("http"));
        System.setProperty("youtube.rootUrl", rootUrl);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
        System.clearProperty("youtube.rootUrl");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static SearchActivity search(String keyword) throws InterruptedException {
        Intent intent = new Intent().putExtra("keyword", keyword);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void press(SearchActivity activity, int button) throws InterruptedException {
        activity.findViewById(button).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<ListItem> rows(SearchActivity activity) {
        ListView lv = activity.getListView();
        List<ListItem> rows = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) rows.add((ListItem) lv.getItemAtPosition(i));
        return rows;
    }

    private static List<String> ids(SearchActivity activity) {
        List<String> ids = new ArrayList<>();
        for (ListItem item : rows(activity)) ids.add(item.getVideoId());
        return ids;
    }

    @Test
    public void firstPageListsTitleDateAndThumbnailWhileLoadingShows() throws Exception {
        SearchActivity activity = search(KEYWORD);
        // the latest dialog that was shown, closed once the page came
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Now Loading...", shadowOf(loading).getMessage());
        assertTrue(shadowOf(loading).hasBeenDismissed());

        assertEquals(50, activity.getListView().getCount());
        ListItem first = rows(activity).get(0);
        assertTrue(first.getTitle().contains(KEYWORD));
        View row = activity.getListView().getChildAt(0);
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(first.getPublishedAt(), ((TextView) row.findViewById(R.id.publishedAt)).getText().toString());
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        waitFor(() -> thumbnail.getDrawable() != null);

        // a keyword may hold a "#"
        assertEquals(1, search("#" + KEYWORD).getListView().getCount());
    }

    @Test
    public void nextThenPrevComeBackToTheFirstPage() throws Exception {
        SearchActivity activity = search(KEYWORD);
        List<String> first = ids(activity);
        press(activity, R.id.btn_next);
        List<String> second = ids(activity);
        assertFalse(second.isEmpty());
        for (String id : second) assertFalse(first.contains(id));
        press(activity, R.id.btn_prev);
        assertEquals(first, ids(activity));
    }

    @Test
    public void newRankAndMmdChangeWhatIsListed() throws Exception {
        SearchActivity activity = search(KEYWORD);
        press(activity, R.id.btn_new);
        List<ListItem> byDate = rows(activity);
        for (int i = 1; i < byDate.size(); i++) {
            assertTrue(byDate.get(i - 1).getPublishedAt().compareTo(byDate.get(i).getPublishedAt()) >= 0);
        }
        press(activity, R.id.btn_rank);
        assertMostViewedFirst(ids(activity));
        press(activity, R.id.btn_mmd);
        assertMmdFormFirst(rows(activity));
    }

    @Test
    public void prevAndNextKeepTheOrderAndTheMmdFormBeforeThem() throws Exception {
        SearchActivity activity = search(KEYWORD);
        press(activity, R.id.btn_rank);
        List<String> ranked = ids(activity);
        press(activity, R.id.btn_next);
        ranked.addAll(ids(activity));
        assertMostViewedFirst(ranked);
        press(activity, R.id.btn_mmd);
        List<ListItem> mmd = rows(activity);
        press(activity, R.id.btn_next);
        List<String> next = ids(activity);
        assertFalse(next.isEmpty());
        for (ListItem item : mmd) assertFalse(next.contains(item.getVideoId()));
        mmd.addAll(rows(activity));
        assertMmdFormFirst(mmd);

        // a new search starts plain again, and so does its Next
        activity = search(KEYWORD);
        press(activity, R.id.btn_next);
        for (ListItem item : rows(activity)) assertTrue(item.getTitle(), item.getTitle().contains(KEYWORD));
    }

    @Test
    public void tappingARowOpensItsVideo() throws Exception {
        SearchActivity activity = search(KEYWORD);
        shadowOf(activity.getListView()).performItemClick(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=" + rows(activity).get(3).getVideoId(), intent.getDataString());
    }

    @Test
    public void homeCancelsTheSearchAndBackStays() throws Exception {
        SearchActivity activity = search(KEYWORD);
        press(activity, R.id.btn_new);
        List<String> first = ids(activity);
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // its page tokens are gone: Next starts over
        press(activity, R.id.btn_next);
        assertEquals(first, ids(activity));

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedSearchShowsTheErrorToast() throws Exception {
        SearchActivity activity = search(KEYWORD);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("youtube.rootUrl", "http://127.0.0.1:" + closed + "/");
        try {
            activity.findViewById(R.id.btn_next).performClick();
            // the rows of the page before go with the list behind them
            assertEquals(0, activity.getListView().getCount());
            waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("youtube.rootUrl", rootUrl);
        }
        // and the spinner is gone
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an item that lacks a field, after a whole one: the list shows what it holds
        ShadowToast.reset();
        activity.preExecute();
        activity.postExecute(new JSONObject("{\"items\":[{\"id\":{\"videoId\":\"v\"},\"snippet\":{\"title\":\"t\","
                + "\"publishedAt\":\"p\",\"thumbnails\":{\"default\":{\"url\":\"" + rootUrl + "thumbnail/v.png\"}}}},"
                + "{\"id\":{\"videoId\":\"x\"}}]}"));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, activity.getListView().getCount());
    }

    @Test
    public void withoutAKeywordNoSearchRuns() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, activity.getListView().getCount());
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertMostViewedFirst(List<String> ids) throws Exception {
        Map<String, Long> views = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/youtube/catalogue.tsv"))) {
            String[] f = line.split("\t");
            if (!line.startsWith("#")) views.put(f[0], Long.parseLong(f[2]));
        }
        for (int i = 1; i < ids.size(); i++) assertTrue(views.get(ids.get(i - 1)) >= views.get(ids.get(i)));
    }

    /** The stand-in ranks by words held, so the MMD form, keyword + " MMD", lists first what holds both. */
    private static void assertMmdFormFirst(List<ListItem> rows) {
        assertTrue(holdsBoth(rows.get(0)));
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i).getTitle(), holdsBoth(rows.get(i - 1)) || !holdsBoth(rows.get(i)));
    }

    private static boolean holdsBoth(ListItem item) {
        return item.getTitle().contains(KEYWORD) && item.getTitle().contains("MMD");
    }
}
