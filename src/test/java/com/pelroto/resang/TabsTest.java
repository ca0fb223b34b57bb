/*
 * Robolectric tests that drive the app's screens through an AppDriver and check what they show and
 * start, against a backend whose flags the tests flip and whose users they inspect. setUp gives
 * each test a fresh driver and remembers the default uncaught-exception handler, which tearDown
 * puts back before closing the driver. Several tests enter through the launch screen with user
 * 1000 stored by home(), then move with tab and tapRow, which return whatever screen the driver
 * reports as current afterwards; others build one activity or an adapter alone and read the
 * intents it would start.
 */
package com.pelroto.resang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelroto.resang.adapter.UnitlistAdapter;
import com.pelroto.resang.utils.CourseDataHelper;

import data.ClassDatas;
import data.UnitDatas;
import data.UserDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The tabs, home, all courses, tools, me, settings, locale change and recovery. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private AppDriver app;
    private SharedPreferences sp;
    /**
     * Saved because the crash test installs its own default handler, which would otherwise stay in
     * place for later tests in the same JVM.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The same "file" preferences hold the stored userid and langstr, which the tests write
        // before a screen starts and read back after it acts.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("file", Context.MODE_PRIVATE);
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        app.close();
    }

    /** A later launch of the seeded user 1000 (class 1 from 2025-01-01, so on the plan's last day). */
    private Activity home() {
        // With a user already stored, the launch screen is expected to go on to MainActivity, as
        // the first test asserts.
        sp.edit().putString("userid", "1000").commit();
        return app.launch(loading.class);
    }

    private Activity tab(int id) {
        // The id is looked up on the current screen, so it must be one of that screen's tabs; when
        // the tab is already shown the same activity comes back.
        app.click(app.current().findViewById(id));
        return app.current();
    }

    private Activity tapRow(int listId, int pos) {
        ListView list = app.current().findViewById(listId);
        // getChildAt indexes the rows now laid out, so pos matches the adapter position only while
        // the list is unscrolled; the position also serves as the row id.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        app.settle();
        return app.current();
    }

    @Test
    public void eachTabOpensItsScreenWithItsItemSelected() {
        assertTrue(home() instanceof MainActivity);
        // The two arrays pair up by index, and ending on tab1 brings the walk back to home.
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        Class<?>[] screens = {ToolListActivity.class, LessonListActivity.class, MyActivity.class, MainActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            Activity screen = tab(tabs[i]);
            assertSame(screens[i], screen.getClass());
            // Each screen must mark its own tab in the bottom navigation rather than keep the
            // previous selection.
            assertEquals(tabs[i], ((InitTabActivity) screen).bottomNavigationView.getSelectedItemId());
        }
        // Tapping the home tab while home is shown must keep the same activity instance rather
        // than start a new one.
        assertSame(app.current(), tab(R.id.tab1));
    }

    @Test
    public void homeShowsThePlanUnitsInDaySections() {
        ListView list = home().findViewById(R.id.item_list_view);
        assertEquals(4, ClassDatas.getInstance().getTotdays());
        assertEquals(1, UserDatas.getInstance().getClassid());
        // Only unit 21 (days 2 and 4, paid, of class 2) is still ahead in the plan.
        assertTrue(app.texts(), app.texts().startsWith("Day 1\nAll courses\nDay 2\nAll courses\nLow to high\nUnlock\n"
                + "Day 3\nAll courses\nDay 4\nAll courses\nLow to high\nUnlock\n"));
        // The cast to BitmapDrawable needs the row's cover image to be set by the time the launch
        // has settled.
        ImageView cover = list.getChildAt(2).findViewById(R.id.uniticon);
        assertEquals(96, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void allCoursesShowsEveryUnitWithoutButtons() {
        home();
        app.clickText("All courses");
        Activity all = app.current();
        ListView list = all.findViewById(R.id.list_all_courses);
        // 4 day headers; units 11 (days 1,2), 12 (3), 21 (2,4) and 31 (1).
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(app.texts(), app.texts().startsWith(
                "All courses\nDay 1\nBreathe and listen\nRead: your voice\nDay 2\nBreathe and listen\nLow to high\n"));
        app.click(all.findViewById(R.id.btn_back));
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void toolTilesOpenTheirPages() {
        home();
        RecyclerView grid = tab(R.id.tab2).findViewById(R.id.recycler_view);
        assertEquals("Warm-up", ((TextView) grid.getChildAt(0).findViewById(R.id.button_name)).getText().toString());
        app.click(grid.getChildAt(1));
        WebviewActivity page = (WebviewActivity) app.current();
        assertEquals("AI coach", page.getSupportActionBar().getTitle());
        // The shadow WebView records the requested address without fetching it, so only the URL
        // under the server's base is compared, not the page.
        assertEquals(app.server.baseUrl() + "/tools/ai.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void meOpensSettings() {
        home();
        tab(R.id.tab4);
        assertTrue(tapRow(R.id.my_item_list, 0) instanceof SettingActivity);
    }

    @Test
    public void removeAccountDeletesTheUserAndReturnsToLaunch() {
        home();
        tab(R.id.tab4);
        tapRow(R.id.my_item_list, 0);
        // Row 2 of the settings list asks to remove the account; the confirming dialog is answered
        // with OK below.
        tapRow(R.id.setting_list_view, 2);
        // Flipped before OK, since confirming goes back to the launch screen, whose config request
        // must already fail for it to stop there.
        app.server.brokenConfig = true; // the launch screen then waits on its Reload button
        app.clickText("OK");
        assertFalse(app.server.users.containsKey(1000));
        assertNull(sp.getString("userid", null));
        assertTrue(app.current() instanceof loading);
    }

    @Test
    public void localeChangeForgetsTheChosenLanguage() {
        sp.edit().putString("langstr", "zh_TW_#Hant").commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // settle lets the broadcast reach the app's receiver before the preference is read back.
        app.settle();
        assertNull(sp.getString("langstr", null));
    }

    @Test
    public void aTabWithoutItsUserOrAfterACrashOpensLaunch() throws Exception {
        sp.edit().putString("userid", "1000").commit();
        // With the config request failing, the launch screen stays put, so the activity returned
        // is the launch screen itself and not one it would move on to.
        app.server.brokenConfig = true;
        assertTrue(app.launch(MainActivity.class) instanceof loading);
        // Giving UserDatas the id lets the next tab screen stay open, so the crash below happens
        // while a tab screen is current.
        UserDatas.getInstance().setUserid(1000);
        Throwable[] handedOn = new Throwable[1];
        // Installed before the tab screen starts, so any handler that screen sets up finds this
        // one as the default to hand on to; handedOn records what reaches it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        app.launch(ToolListActivity.class);
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash in a tab screen");
        });
        crash.start();
        // join returns only after the thread's uncaught exception has been dispatched, and settle
        // then runs what the handler posted to the main thread, such as opening launch.
        crash.join();
        app.settle();
        assertTrue(app.current() instanceof loading);
        assertEquals("crash in a tab screen", handedOn[0].getMessage()); // the previous handler gets it too
    }

    private static UnitDatas unit(String days, int needpay, int classid) {
        // Only days, paid flag and class are set; every other field keeps its default.
        UnitDatas unit = new UnitDatas();
        unit.setDays(days);
        unit.setNeedpay(needpay);
        unit.setClassid(classid);
        return unit;
    }

    @Test
    public void daySectionsFollowEachUnitsDays() {
        UnitDatas a = unit("3, 1", 0, 1), b = unit(" ,x,5", 0, 1), c = unit("1", 0, 1), d = unit("", 0, 1);
        // Worked case with 3 days: a's "3, 1" is trimmed and listed under days 1 and 3; b gives
        // nothing, as its blank and non-numeric parts are dropped and 5 is past day 3; c joins day
        // 1 after a, in list order; d has no days; day 2 keeps its header though it is empty.
        assertEquals(Arrays.asList("Day 1", a, c, "Day 2", "Day 3", a),
                CourseDataHelper.genSectionData(new ArrayList<>(Arrays.asList(a, b, c, d)), 3, "Day"));
    }

    @Test
    public void onlyAPaidUnitOfAnotherClassShowsUnlock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDatas.getInstance().setClassid(1);
        // With the user in class 1, a free unit of class 2 and a paid unit of class 1 both read
        // Start; only the paid unit of class 2 reads Unlock.
        UnitlistAdapter adapter = new UnitlistAdapter(host, new ArrayList<>(Arrays.asList(
                unit("1", 0, 2), unit("1", 1, 1), unit("1", 1, 2))));
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position; the
            // throwaway ListView only serves as parent.
            View row = adapter.getView(i, null, new ListView(host));
            labels.append(((TextView) row.findViewById(R.id.unitactiontext)).getText()).append(' ');
        }
        assertEquals("Start Start Unlock ", labels.toString());
    }

    /** Taps a settings row and returns the started screen's intent, without opening it. */
    private static Intent tapped(ListView list, int pos) {
        list.performItemClick(list.getChildAt(pos), pos, pos);
        // getNextStartedActivity takes the intent off the shadow application's queue and gives
        // null when nothing was started, so no screen is actually opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ListView settings() {
        // A new SettingActivity on each call, so its rows are built from the language and user id
        // as they stand at that moment.
        return Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_list_view);
    }

    @Test
    public void settingsPagesFollowTheLanguage() {
        UserDatas.getInstance().setUserid(1000);
        String api = app.server.baseUrl() + "/api/";
        // Each pair is a stored language string and the page suffix expected for it; the string is
        // also the failure message.
        String[][] cases = {{"zh_CN_#Hans", "cn"}, {"zh_TW_#Hant", "tw"}, {"zh_CN", "tw"}, {"en_US", "en"}, {"zh", "en"}};
        for (String[] c : cases) {
            ResangUtil.setLanguage(c[0]);
            assertEquals(c[0], api + "lang/resang_aboutus_" + c[1] + ".php", tapped(settings(), 0).getStringExtra("url"));
        }
        // The last case leaves "zh" set, so the remaining pages are the en ones.
        ListView list = settings();
        // Feedback carries the in-memory user id; the privacy and service pages carry page=resang
        // instead.
        assertEquals(api + "resang_feedback_en.php?userid=1000", tapped(list, 1).getStringExtra("url"));
        assertEquals(api + "lang/resang_privacy_en.php?page=resang", tapped(list, 3).getStringExtra("url"));
        assertEquals(api + "lang/resang_service_en.php?page=resang", tapped(list, 4).getStringExtra("url"));
    }

    @Test
    public void logoutFooterEndsEitherListAndLogsOutWithoutTheServer() throws Exception {
        // A header image is placed where the app keeps it, so logout can be seen deleting it;
        // createNewFile returning true also proves it was absent before.
        File header = new File(ResangUtil.getHeaderimagefilepath(RuntimeEnvironment.getApplication()));
        header.getParentFile().mkdirs();
        assertTrue(header.createNewFile());
        sp.edit().putString("userid", "1000").commit();
        UserDatas.getInstance().setUserid(59486); // the short list: four rows, a hidden footer that does nothing
        ListView list = settings();
        assertEquals(5, list.getCount());
        // null means the footer tap started no screen, and the unchanged id below shows no logout
        // happened either.
        assertNull(tapped(list, 4));
        assertEquals(59486, UserDatas.getInstance().getUserid());

        UserDatas.getInstance().setUserid(1000);
        list = settings();
        // User 1000 gets five rows plus the footer, and tapping the footer at position 5 logs out.
        assertEquals(6, list.getCount());
        assertEquals(loading.class.getName(), tapped(list, 5).getComponent().getClassName());
        assertEquals(0, UserDatas.getInstance().getUserid());
        assertNull(sp.getString("userid", null));
        assertFalse(header.exists());
        // Logout clears only local state: the id in memory becomes 0 and the stored id and header
        // image go, while the server still has user 1000.
        assertTrue(app.server.users.containsKey(1000));
    }
}
