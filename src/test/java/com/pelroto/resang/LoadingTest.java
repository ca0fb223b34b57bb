/*
 * Drives the launch screen (loading) and the screens it leads to through AppDriver, whose server
 * field answers the config, temp-user and page requests and can be switched to fail. Each test
 * first sets server switches or the stored preferences, then launches and checks three things:
 * where the app lands, what the preferences file named "file" holds, and what ResangUtil's static
 * fields carry. Tests and app share the same SharedPreferences, so a value committed before launch
 * is what the app reads. setUp builds a new driver for every test and tearDown closes it.
 */
package com.pelroto.resang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.UserDatas;

/** Launch, network failure, privacy window, temp user, language switch and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    /**
     * Launches activities, clicks and settles them, and reaches the server through app.server; a
     * new one is built for each test.
     */
    private AppDriver app;
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The app keeps userid, privacy and langstr in this file; tests prime it before a launch
        // and read it afterwards.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("file", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void storedUserGoesStraightHomeWithTheConfigStored() {
        // A stored userid skips the privacy window: the launcher intent lands on MainActivity with
        // tab 100, and the config reply's domain, switchlang and weburl end up in ResangUtil.
        sp.edit().putString("userid", "1000").commit();
        Activity home = app.launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelroto.resang"));
        assertTrue(home instanceof MainActivity);
        assertEquals(100, home.getIntent().getIntExtra("tab", 0));
        assertEquals(1000, UserDatas.getInstance().getUserid());
        assertEquals(app.server.baseUrl(), ResangUtil.domain);
        assertEquals("Y", ResangUtil.switchlang);
        assertTrue(ResangUtil.weburl.startsWith(app.server.baseUrl()));
    }

    @Test
    public void failedConfigShowsReloadWhichRetries() {
        // While the config request fails, loading shows the reload button and the network error
        // toast; once the flag is cleared, reload retries, hides itself and reaches the privacy
        // window.
        app.server.brokenConfig = true;
        Activity a = app.launch(loading.class);
        View reload = a.findViewById(R.id.reloadbnt);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(a.getString(R.string.txt_networkerror_msg), ShadowToast.getTextOfLatestToast());
        app.server.brokenConfig = false;
        app.click(reload);
        assertEquals(View.INVISIBLE, reload.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.policywin).getVisibility());
    }

    @Test
    public void unparsableConfigShowsReload() {
        // A domain path the server serves no config on gives a reply the app cannot use, which
        // ends on the same reload button and toast as a failed request.
        ResangUtil.setDomain(app.server.baseUrl() + "/nowhere");
        Activity a = app.launch(loading.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.reloadbnt).getVisibility());
        assertEquals(a.getString(R.string.txt_networkerror_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tempUserReplyWithoutUserShowsReloadWhichRetries() {
        // Config succeeds but the temp-user reply has no user, so agreeing ends on reload;
        // retrying with a good reply goes on to MainActivity.
        app.server.brokenUser = true;
        Activity a = app.launch(loading.class);
        app.click(a.findViewById(R.id.agreepolicybnt));
        View reload = a.findViewById(R.id.reloadbnt);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(a.getString(R.string.txt_networkerror_msg), ShadowToast.getTextOfLatestToast());
        app.server.brokenUser = false;
        app.click(reload);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void privacyLinksOpenPagesAndAgreeRegistersATempUserKeptForTheNextLaunch() {
        Activity a = app.launch(loading.class);
        TextView policy = a.findViewById(R.id.policytextview);
        // The policy text holds exactly two ClickableSpans, the service page then the privacy
        // page; each opens WebviewActivity on its page with lang=en, and back returns to loading.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"/api/resang_service.php?page=resang&lang=en", "/api/resang_privacy.php?page=resang&lang=en"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(policy);
            app.settle();
            Activity web = app.current();
            assertTrue(web instanceof WebviewActivity);
            assertEquals(app.server.baseUrl() + pages[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            web.onBackPressed();
            app.settle();
            assertTrue(app.current() instanceof loading);
        }

        // Agreeing stores privacy=Y and the new temp user's id, which must be a key in the
        // server's user map.
        app.click(a.findViewById(R.id.agreepolicybnt));
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("Y", sp.getString("privacy", null));
        String userid = sp.getString("userid", null);
        assertTrue(app.server.users.containsKey(Integer.valueOf(userid)));

        // Clearing the in-memory user and launching again reuses the stored id: the server's user
        // count is unchanged and UserDatas gets that id back.
        int users = app.server.users.size();
        UserDatas.getInstance().removeData();
        assertTrue(app.launch(loading.class) instanceof MainActivity);
        assertEquals(users, app.server.users.size());
        assertEquals(Integer.parseInt(userid), UserDatas.getInstance().getUserid());
    }

    @Test
    public void webPageShowsTheUrlUnderTheTitle() {
        // The web page screen takes its action bar title and its URL from the intent extras; back
        // finishes it.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("title", "Warm-up");
        intent.putExtra("url", app.server.baseUrl() + "/tools/warmup.html");
        Activity web = app.launch(intent);
        assertEquals("Warm-up", ((androidx.appcompat.app.AppCompatActivity) web).getSupportActionBar().getTitle());
        assertEquals(app.server.baseUrl() + "/tools/warmup.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void languageChoiceRestartsInThatLocale() {
        Activity a = app.launch(loading.class);
        // The language button opens a four-row list, and with no langstr stored, row 0 is ticked.
        View langButton = a.findViewById(R.id.swtichlang);
        assertEquals(View.VISIBLE, langButton.getVisibility());
        app.click(langButton);
        assertEquals(View.VISIBLE, a.findViewById(R.id.langlayout).getVisibility());
        ListView list = a.findViewById(R.id.langlistview);
        assertEquals(4, list.getCount());
        assertTicks(list, 0);

        // Row 2 stores zh_TW_#Hant and restarts into a new loading instance in that locale, with
        // the TW brand image and row 2 ticked.
        list.performItemClick(list.getChildAt(2), 2, 2);
        app.settle();
        assertEquals("zh_TW_#Hant", sp.getString("langstr", null));
        Activity restarted = app.current();
        assertTrue(restarted instanceof loading && restarted != a);
        assertEquals("zh_TW_#Hant", ResangUtil.language);
        assertBrand(restarted, R.mipmap.brand_tw);
        assertTicks((ListView) restarted.findViewById(R.id.langlistview), 2);

        list = restarted.findViewById(R.id.langlistview);
        // Row 0 removes langstr instead of storing a locale.
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle();
        assertNull(sp.getString("langstr", null));
    }

    @Test
    public void localLoginTakesASingleDigitId() {
        // A one-character stored id still logs in locally, and the server's user map ends with one
        // entry.
        sp.edit().putString("userid", "7").commit();
        assertTrue(app.launch(loading.class) instanceof MainActivity);
        assertEquals(7, UserDatas.getInstance().getUserid());
        assertEquals(1, app.server.users.size());
    }

    @Test
    public void privacyAndNeedregBranches() {
        // No privacy window and registration needed: straight home, no temp user.
        app.server.showprivacywin = "N";
        app.server.needreg = "Y";
        assertTrue(app.launch(loading.class) instanceof MainActivity);
        assertNull(sp.getString("userid", null));

        // Privacy accepted before and no registration needed: a temp user, then home.
        app.server.showprivacywin = "Y";
        app.server.needreg = "N";
        sp.edit().putString("privacy", "Y").commit();
        assertTrue(app.launch(loading.class) instanceof MainActivity);
        assertTrue(sp.getString("userid", null) != null);
    }

    @Test
    public void chineseLocalesPickTheirBrandAndTick() {
        // A stored locale that has no row of its own maps onto one: zh_HK gives the TW brand and
        // row 2, zh_CN the CN brand and row 1, en_GB the EN brand and row 3, while
        // ResangUtil.language keeps the stored string as it is.
        String[] langs = {"zh_HK", "zh_CN", "en_GB"};
        int[] brands = {R.mipmap.brand_tw, R.mipmap.brand_cn, R.mipmap.brand_en};
        int[] ticks = {2, 1, 3};
        for (int i = 0; i < langs.length; i++) {
            sp.edit().putString("langstr", langs[i]).commit();
            Activity a = app.launch(loading.class);
            assertEquals(langs[i], ResangUtil.language);
            assertBrand(a, brands[i]);
            assertTicks((ListView) a.findViewById(R.id.langlistview), ticks[i]);
        }
    }

    /**
     * Compares the resource that the brand image's drawable was created from, as its Robolectric
     * shadow records it.
     */
    private static void assertBrand(Activity a, int mipmap) {
        ImageView brand = a.findViewById(R.id.brandimgview);
        assertEquals(mipmap, shadowOf(brand.getDrawable()).getCreatedFromResId());
    }

    @SuppressWarnings("unchecked")
    private static void assertTicks(ListView list, int ticked) {
        for (int i = 0; i < 4; i++) {
            Object icon = ((java.util.Map<String, Object>) list.getAdapter().getItem(i)).get("setting_icon");
            assertEquals("row " + i, i == ticked ? R.mipmap.tick : R.mipmap.notick, icon);
        }
    }
}
