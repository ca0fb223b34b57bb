package com.pelroto.resang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelroto.resang.adapter.GridAdapter;
import com.pelroto.resang.adapter.VideoClasslistAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import data.GridItem;
import data.UserDatas;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** Lessons tab: the class list, opening a class and the paid class, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    private AppDriver app;
    private LessonListActivity lessons;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The phone's media. Practice times its 3-2-1 countdown from the start clip's length (it
        // must exceed 1.2 s); a long clip keeps practice at its start while these tests look on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The class list. */
    @Test
    public void lessonsTabListsClassesWithLabelsIconsAndCovers() throws Exception {
        UserDatas.getInstance().setUserid(1000); // bought class 2
        app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 100));
        ((BottomNavigationView) app.current().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.tab3);
        app.settle();
        lessons = (LessonListActivity) app.current();
        assertTrue(app.texts(), app.texts().contains("Breath and Pitch\nResang Studio\nFree\n"
                + "Range Builder\nMei Lin\nPurchased\nHow the Voice Works\nResang Studio\nFree\n"));
        int[] icons = {R.mipmap.lesson_play, R.mipmap.lesson_play, R.mipmap.lesson_read};
        for (int i = 0; i < 3; i++) {
            ImageView icon = row(i).findViewById(R.id.lessonplay);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The 96-pixel cover from the stand-in replaces the 64-pixel placeholder.
            ImageView cover = row(i).findViewById(R.id.uniticon);
            for (int wait = 0; wait < 20 && width(cover) != 96; wait++) {
                Thread.sleep(100);
                app.settle();
            }
            assertEquals(96, width(cover));
        }
    }

    /** Opening a free class, an unzipped one and a web class. */
    @Test
    public void freeClassDownloadsAndOpensPracticeThenAtOnceAndWebClassOpensItsPage() throws Exception {
        openLessons(newUser());
        tap(0);
        Intent practice = app.current().getIntent();
        assertTrue(app.current() instanceof PracticeActivity);
        assertEquals("Breathe and listen", practice.getStringExtra("title"));
        assertEquals("class/1/11/sound", practice.getStringExtra("downloadlocalpath"));
        assertEquals("1", practice.getStringExtra("unitid"));
        assertEquals(9, ((List<?>) practice.getSerializableExtra("partDataList")).size());
        assertEquals(6, ((List<?>) practice.getSerializableExtra("onbottompartDataList")).size());
        File unit = file("class/1/11");
        assertEquals("[sound]", Arrays.toString(unit.list()));
        String[] sounds = new File(unit, "sound").list();
        Arrays.sort(sounds);
        assertEquals("[follow.wav, ladder.wav, tone_a4.wav]", Arrays.toString(sounds));

        // A second tap opens at once: a download would first clear the unit's folder.
        File mark = new File(unit, "sound/mark");
        assertTrue(mark.createNewFile());
        back();
        tap(0);
        assertTrue(app.current() instanceof PracticeActivity);
        assertTrue(mark.exists());

        back();
        tap(2);
        assertTrue(app.current() instanceof WebviewActivity);
        assertEquals("How the Voice Works", app.current().getIntent().getStringExtra("title"));
        assertEquals(app.server.baseUrl() + "/lesson/voice.html", app.current().getIntent().getStringExtra("url"));
    }

    /** A paid class. */
    @Test
    public void paidClassOrderStaysUnpaidAndLockedUntilThePaymentNotice() throws Exception {
        int user = newUser();
        openLessons(user);
        assertTrue(app.texts().contains("Range Builder\nMei Lin\n\uFFE512 \n"));
        ShadowLog.clear();
        tap(1);
        assertSame(lessons, app.current());
        assertEquals(1, app.server.orders.size());
        Map.Entry<String, StubServer.Order> order = app.server.orders.entrySet().iterator().next();
        assertEquals(user, order.getValue().userid);
        assertEquals("2", order.getValue().classid);
        assertFalse(order.getValue().paid);
        // Message 2 handed the order, in fen, to the WeChat pay stand-in, which answered unpaid.
        assertTrue(ShadowLog.getLogsForTag("heyn1234").get(0).msg.contains(
                "Range Builder,1200," + order.getKey() + "," + app.server.baseUrl() + "/api/goods_noti.php"));
        assertFalse(file("class/1/21").exists());

        post("goods_noti.php", "out_trade_no", order.getKey());
        openLessons(user);
        assertTrue(app.texts().contains("Range Builder\nMei Lin\nPurchased\n"));
        tap(1);
        assertEquals("Low to high", app.current().getIntent().getStringExtra("title"));
        assertTrue(file("class/1/21/sound/range.wav").exists());
        assertEquals(1, app.server.orders.size());
    }

    @Test
    public void priceLabelIsFreeForExactZeroThenPurchasedThenThePrice() throws Exception {
        UserDatas.getInstance().setBuyedclassarr(new String[]{"2"});
        String[][] classes = {{"1", "0"}, {"2", "0"}, {"2", "12"}, {"21", "12"}, {"4", "0.0"}};
        ArrayList<JSONObject> rows = new ArrayList<>();
        for (String[] c : classes) {
            rows.add(new JSONObject().put("classid", c[0]).put("price", c[1]).put("classname", "c").put("author", "a")
                    .put("type", "practice").put("imgname", app.server.baseUrl() + "/img/cover_1.png"));
        }
        VideoClasslistAdapter adapter = new VideoClasslistAdapter(RuntimeEnvironment.getApplication(), rows);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            labels.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.price)).getText().toString());
        }
        assertEquals(Arrays.asList("Free", "Free", "Purchased", "\uFFE512 ", "\uFFE50.0 "), labels);
    }

    @Test
    public void orderChargesThePriceRoundedToTheFen() throws Exception {
        int user = newUser();
        openLessons(user);
        JSONObject reply = lessonsReply(user);
        reply.getJSONArray("class").getJSONObject(1).put("price", "19.99"); // 1998.9999999999998 fen as a double
        ShadowLog.clear();
        assertFalse(opens(reply, 1));
        assertTrue(ShadowLog.getLogsForTag("heyn1234").get(0).msg.contains("Range Builder,1999,"));
    }

    @Test
    public void imagesLandOnTheirOwnRowsAfterRecyclingAndGarbageCollection() throws Exception {
        // A row reused for a class whose cover fails keeps the placeholder, not the earlier class's cover.
        ArrayList<JSONObject> rows = new ArrayList<>();
        for (String img : new String[]{"/img/cover_1.png?recycled", "/img/none.png"}) {
            rows.add(new JSONObject().put("classid", "1").put("price", "0").put("classname", "c").put("author", "a")
                    .put("type", "practice").put("imgname", app.server.baseUrl() + img));
        }
        VideoClasslistAdapter adapter = new VideoClasslistAdapter(RuntimeEnvironment.getApplication(), rows);
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        // A tool tile's image is still set after a collection while it loads.
        GridAdapter grid = new GridAdapter(Arrays.asList(new GridItem(app.server.baseUrl() + "/img/tool_ai.png?gc", "t", "u")), 96, 96);
        GridAdapter.GridViewHolder tile = grid.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        grid.onBindViewHolder(tile, 0);
        System.gc();
        ImageView image = tile.itemView.findViewById(R.id.button_image);
        for (int wait = 0; wait < 20 && image.getDrawable() == null; wait++) {
            Thread.sleep(100);
            app.settle();
        }
        assertEquals(96, width(image));
        ImageView cover = row.findViewById(R.id.uniticon);
        assertEquals(R.mipmap.part_plant, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void paymentFollowsTheClassFirstUnitUnlessBought() throws Exception {
        int user = newUser();
        openLessons(user);
        JSONObject reply = lessonsReply(user);
        reply.getJSONArray("unit").getJSONObject(1).put("needpay", 1); // class 1's second unit
        assertTrue(opens(reply, 0));

        reply = lessonsReply(user);
        reply.getJSONArray("unit").getJSONObject(0).put("needpay", 1); // class 1's first unit
        assertFalse(opens(reply, 0));
        reply.getJSONObject("user").put("classids", "11,2");
        assertFalse(opens(reply, 0));
        reply.getJSONObject("user").put("classids", "3,1");
        assertTrue(opens(reply, 0));

        // Class 2's paid unit listed first decides nothing for class 1.
        UserDatas.getInstance().setBuyedclassarr(null);
        reply = lessonsReply(user);
        JSONArray units = reply.getJSONArray("unit");
        JSONArray reordered = new JSONArray().put(units.get(2)).put(units.get(0)).put(units.get(1)).put(units.get(3));
        reply.put("unit", reordered);
        assertTrue(opens(reply, 0));
        assertFalse(opens(reply, 1));
    }

    @Test
    public void downloadPercentClimbsTo100BeforePracticeOpens() throws Exception {
        openLessons(newUser());
        TextView percent = lessons.findViewById(R.id.downloadpercent);
        List<String> shown = new ArrayList<>();
        percent.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                boolean opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
                shown.add(s + (opened ? " after practice" : ""));
            }
        });
        tap(0);
        assertTrue(app.current() instanceof PracticeActivity);
        assertEquals("100%", shown.get(shown.size() - 1));
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.toString(), percentOf(shown.get(i - 1)) <= percentOf(shown.get(i)));
        }
        assertTrue(shown.toString(), new HashSet<>(shown).size() > 2);
        assertEquals(100, ((ProgressBar) lessons.findViewById(R.id.downloadprogressbar)).getProgress());
    }

    @Test
    public void failedDownloadHidesItsProgressAndTheClassCanBeTappedAgainThenABodyWithoutLengthOpens() throws Exception {
        openLessons(newUser());
        View progress = lessons.findViewById(R.id.downloadlayout);
        for (String reply : new String[]{"dropped", "cut"}) { // no reply; half the body
            app.server.zipReply = reply;
            tap(0);
            assertSame(reply, lessons, app.current());
            assertEquals(reply, View.INVISIBLE, progress.getVisibility());
            assertEquals(reply, "Network error, please try again", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        app.server.zipReply = "chunked";
        tap(0);
        assertTrue(app.current() instanceof PracticeActivity);
    }

    @Test
    public void unzipSkipsEntriesOutsideTheFolderAndLeavesNoUnitFolderWhenItFails() throws Exception {
        openLessons(1000);
        File folder = file("class/1/99/");
        lessons.upZipFile(zip(folder, "../outdir/", "sound/", "sound/a.wav", "../evil.txt", "sound/../../evil2.txt"),
                folder + "/", folder + "/sound/");
        assertTrue(new File(folder, "sound/a.wav").exists());
        assertEquals("[99]", Arrays.toString(folder.getParentFile().list()));
        assertEquals("[sound]", Arrays.toString(folder.list()));

        // sound/x/ has no entry of its own, so its file cannot be written after sound/a.wav was.
        lessons.upZipFile(zip(folder, "sound/a.wav", "sound/x/b.wav"), folder + "/", folder + "/sound/");
        assertFalse(new File(folder, "sound").exists());
    }

    private static File zip(File folder, String... names) throws Exception {
        folder.mkdirs();
        File zip = new File(folder, "sound.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
                out.closeEntry();
            }
        }
        return zip;
    }

    /** Opens the Lessons tab as the tab bar does, for the given user, and waits for its list. */
    private void openLessons(int userid) {
        UserDatas.getInstance().setUserid(userid);
        lessons = (LessonListActivity) app.launch(
                new Intent(RuntimeEnvironment.getApplication(), LessonListActivity.class).putExtra("tab", 2));
    }

    private View row(int position) {
        return ((ListView) lessons.findViewById(R.id.lesson_list_view)).getChildAt(position);
    }

    private void tap(int position) {
        ListView list = lessons.findViewById(R.id.lesson_list_view);
        list.performItemClick(list.getChildAt(position), position, position);
        app.settle();
    }

    private void back() {
        app.current().finish();
        app.settle();
    }

    /** Hands the list a lessons reply as its request callback does, then taps a class: practice opens, or an order is posted. */
    private boolean opens(JSONObject reply, int position) throws Exception {
        Field field = LessonListActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        ((Handler) field.get(lessons)).obtainMessage(1, reply.toString()).sendToTarget();
        app.settle();
        int orders = app.server.orders.size();
        tap(position);
        boolean opened = app.current() instanceof PracticeActivity;
        assertEquals(opened ? orders : orders + 1, app.server.orders.size());
        if (opened) {
            back();
        }
        return opened;
    }

    private JSONObject lessonsReply(int userid) throws Exception {
        return post("resang_get_lessons.php", "userid", "" + userid);
    }

    private int newUser() throws Exception {
        return post("gen_userid.php").getJSONObject("user").getInt("userid");
    }

    private JSONObject post(String api, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(app.server.baseUrl() + "/api/" + api).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private static File file(String path) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
    }

    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static int percentOf(String shown) {
        return Integer.parseInt(shown.substring(0, shown.indexOf('%')));
    }
}
