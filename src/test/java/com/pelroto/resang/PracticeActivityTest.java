package com.pelroto.resang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import data.PartDatas;
import data.UserDatas;

@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    private AppDriver app;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        UserDatas.getInstance().setUserid(1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.start_en)), new ShadowMediaPlayer.MediaInfo(1800, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx.getFilesDir() + "/class/1/11/sound/a.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        app.close();
    }

    private static PartDatas part(String type, String player, int curve, int bottom) {
        PartDatas p = new PartDatas();
        p.setType(type); p.setPlayertype(player); p.setCurvetype(curve); p.setBottomid(bottom);
        p.setText(type + " text"); p.setIntro(type); p.setSound("a.wav"); p.setVideourl(""); p.setUnitid(11);
        p.setGuidetype(""); p.setGuidetext(""); p.setGuideshowposition(""); p.setGuideclosewintext("");
        p.setCurvestartfreq(""); p.setCurveendfreq(""); p.setAdjust(""); p.setNotegroupnum(9);
        return p;
    }

    private PracticeActivity open(PartDatas... parts) {
        ArrayList<PartDatas> all = new ArrayList<>(), bottom = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            parts[i].setLoopnumber(i);
            all.add(parts[i]);
            if (parts[i].getBottomid() == 1) bottom.add(parts[i]);
        }
        Bundle b = new Bundle();
        b.putSerializable("partDataList", all);
        b.putSerializable("onbottompartDataList", bottom);
        Intent intent = new Intent(ctx, PracticeActivity.class).putExtra("title", "Day 1").putExtras(b);
        return Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount() && i < 12; i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static String state(PracticeActivity a) {
        StringBuilder sb = new StringBuilder();
        int[] ids = {R.id.lessontext, R.id.readytextview, R.id.soundviewlayout, R.id.surfaceView, R.id.vediobarlayout, R.id.tipbnt, R.id.tiptextview, R.id.resultlayout, R.id.scoreText, R.id.ffttext, R.id.playactionbnt, R.id.acurtimetext};
        for (int id : ids) { View v = a.findViewById(id); sb.append(a.getResources().getResourceEntryName(id)).append(v.getVisibility() == 0 ? "+" : "-"); if (v instanceof TextView) sb.append("'").append(((TextView) v).getText()).append("'"); sb.append(' '); }
        return sb.toString();
    }

    @Test
    public void clock() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx.getFilesDir() + "/class/1/11/sound/b.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        PartDatas p = part("player", "ezplayer", Integer.getInteger("curve", 2), 1); p.setNotegroupnum(5); p.setSound("b.wav");
        long t0 = android.os.SystemClock.uptimeMillis();
        String k = System.getProperty("kind"); PracticeActivity a = k.equals("end") ? open(part("end", "", 0, 0)) : k.equals("text") ? open(part("text", "", 0, 0), part("end", "", 0, 0)) : open(part("start", "avplayer", 0, 0), part("end", "", 0, 0));
        System.out.println("CLOCK " + t0 + " " + android.os.SystemClock.uptimeMillis());
    }

    @Test
    public void strip() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx.getFilesDir() + "/class/1/11/sound/b.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        PartDatas p = part("player", "ezplayer", 2, 1); p.setNotegroupnum(5); p.setSound("b.wav");
        PracticeActivity a = open(p);
        ViewGroup strip = a.findViewById(R.id.rightnotecurvel);
        ViewGroup keys = a.findViewById(R.id.leftnoteslayout);
        for (int i = 0; i < 2000; i++) {
            looper.idleFor(Duration.ofMillis(2));
            Thread.sleep(3);
            if (i % 100 == 0) System.out.println(i + " children=" + strip.getChildCount() + " anim=" + strip.getAnimation() + " tx=" + strip.getTranslationX());
            for (int j = 0; j < strip.getChildCount() - 1; j++) {
                TextView t = (TextView) ((ViewGroup) strip.getChildAt(j)).getChildAt(0);
                if (t.getCurrentTextColor() == 0xffff0000) { System.out.println(i + ": lit " + j + " " + t.getText()); }
            }
            for (int j = 0; j < keys.getChildCount(); j++) if (((TextView) keys.getChildAt(j)).getCurrentTextColor() == 0xffffffff) System.out.println(i + ": key " + ((TextView) keys.getChildAt(j)).getText());
            if (i > 1200) break;
        }
    }

    @Test
    public void explore() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://x/v.mp4"), new ShadowMediaPlayer.MediaInfo(2500, 0));
        System.out.println("perm=" + ctx.getPackageManager().checkPermission(android.Manifest.permission.RECORD_AUDIO, ctx.getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        System.out.println("perm=" + ctx.getPackageManager().checkPermission(android.Manifest.permission.RECORD_AUDIO, ctx.getPackageName()));
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            int n;
            @Override public int readInShortArray(short[] d, int off, int size, boolean b) {
                try { Thread.sleep(128); } catch (InterruptedException e) { }
                for (int i = 0; i < size; i++, n++) d[off + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000.0));
                return size;
            }
        });
        PartDatas video = part("video", "videoplayer", 0, 1); video.setVideourl("http://x/v.mp4");
        PartDatas brk = part("break", "", 0, 0); brk.setGuidetype("\u6309\u94ae"); brk.setGuidetext("Next"); brk.setGuideshowposition("end");
        PartDatas rec = part("recorder", "ezrecorder", 1, 1); rec.setRecordduration(3); rec.setLow_freq(400); rec.setMax_freq(480); rec.setLow_vol(100);
        PartDatas fb = part("feedback", "", 0, 1); fb.setRecordduration(5);
        PracticeActivity a = open(part("start", "avplayer", 0, 1), part("player", "ezplayer", 1, 1), part("player", "ezplayer", 2, 1), video, brk, rec, fb, part("end", "", 0, 1));
        String last = "";
        for (int i = 0; i < 150; i++) {
            looper.idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            View sv = a.findViewById(R.id.surfaceView);
            if (sv.getVisibility() == 0 && a.findViewById(R.id.vediobarlayout).getVisibility() != 0) {
                System.out.println("surface callbacks");
                for (android.view.SurfaceHolder.Callback c : shadowOf((android.view.SurfaceView) sv).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(((android.view.SurfaceView) sv).getHolder());
            }
            String s = state(a);
            if (!s.equals(last)) System.out.println(i + ": " + s);
            last = s;
            if (a.findViewById(R.id.tipbnt).getVisibility() == 0 && i % 20 == 0) { System.out.println("click tip"); a.findViewById(R.id.tipbnt).performClick(); }
        }
        System.out.println("checkins=" + app.server.checkins + " reports=" + app.server.reports);
    }
}
