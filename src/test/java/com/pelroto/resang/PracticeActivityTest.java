/*
 * Runs PracticeActivity through whole lessons built from PartDatas, with AppDriver supplying the
 * server and the phone's media, microphone and surface. open() packs the parts the way the lesson
 * list hands them over. The tests then move time only through run() and until(), which idle the
 * main looper in slices of step ms and sleep for each slice, so the activity's own threads and
 * timers keep pace. Where no view shows a state, field() and call() reach private members by
 * reflection. tearDown cancels every Timer field and stops recording before closing the driver, so
 * nothing keeps running into the next test.
 */
package com.pelroto.resang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelroto.resang.ui.UniformLine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import data.PartDatas;
import data.UserDatas;

/**
 * Practice and its microphone permission against the backend stand-in. The test plays the phone's part: the
 * media lengths, a microphone that hears a 440 Hz tone, the video surface and the permission answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * run() idles this shadow so that posted and delayed main-thread work fires.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private AppDriver app;
    /**
     * Kept so a test can drive the lifecycle down to destroy.
     */
    private ActivityController<PracticeActivity> controller;
    private PracticeActivity a;
    /**
     * Milliseconds per run() slice and per until() poll. A test lowers it to 1 where a state lasts
     * only an instant, then sets it back to 10.
     */
    private int step = 10;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Sets the user directly instead of going through the loading screen.
        UserDatas.getInstance().setUserid(1000);
        // The phone's part (AppDriver); its time passes only as run() lets it, with the app's timers.
        app.phoneParts();
        // The parts' sounds, which these tests do not download.
        media(DataSource.toDataSource(ctx.getFilesDir() + "/class/1/11/sound/a.wav"), 3000);
        // a.wav lasts 3 s and b.wav 10 s; part() gives every part a.wav unless a test sets another
        // file.
        media(DataSource.toDataSource(ctx.getFilesDir() + "/class/1/11/sound/b.wav"), 10000);
    }

    /** The phone ends the app's process: its timers and recording stop with it. */
    @After
    public void tearDown() throws Exception {
        if (a != null) {
            // Timer fields are found by type, so every Timer the activity holds is cancelled,
            // whatever its name.
            for (Field field : PracticeActivity.class.getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    Timer timer = (Timer) field.get(a);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
            a.stopRecord();
        }
        // Clears any audio source on the shadow microphone so the next test starts without one.
        ShadowAudioRecord.clearSource();
        app.close();
    }

    @Test
    public void practicePlaysThePartsToTheScoreAndChecksInOnce() throws Exception {
        // Seven parts cover the player kinds: a start with a countdown, a player with the
        // visualizer, a recorder whose 400–480 Hz band holds the microphone's 440 Hz tone, a
        // video, a guided break, a guided feedback that reports a score, and an end.
        PartDatas sing = part("recorder", "ezrecorder", 1, 1);
        sing.setRecordduration(2);
        sing.setLow_freq(400);
        sing.setMax_freq(480);
        sing.setLow_vol(100);
        PartDatas video = part("video", "videoplayer", 0, 1);
        video.setVideourl(app.server.baseUrl() + "/media/breath.mp4");
        PartDatas score = guided(part("feedback", "", 0, 1));
        score.setRecordduration(5);
        open(part("start", "avplayer", 0, 0), part("player", "ezplayer", 1, 1), sing, video,
                guided(part("break", "", 0, 0)), score, part("end", "", 0, 0));

        // The first part's text slides in with a TranslateAnimation, then a 3-2-1 countdown runs;
        // the countdown view ends hidden, with 1 still in it.
        assertEquals("start text", text(R.id.lessontext));
        assertTrue(a.findViewById(R.id.lessontext).getAnimation() instanceof TranslateAnimation);
        until("3", () -> shown(R.id.readytextview) && text(R.id.readytextview).equals("3"));
        until("the countdown", () -> text(R.id.readytextview).equals("1") && !shown(R.id.readytextview));

        ViewGroup soundview = a.findViewById(R.id.soundviewlayout);
        until("the visualizer", () -> text(R.id.lessontext).equals("player text") && soundview.isShown()
                && soundview.getChildAt(soundview.getChildCount() - 1) instanceof VisualizerView);
        // The play button toggles: the first click pauses and shows the play icon, and the second
        // resumes and shows the pause icon.
        View play = a.findViewById(R.id.playactionbnt);
        play.performClick();
        assertEquals(R.mipmap.part_play, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.mipmap.part_pause, shadowOf(play.getBackground()).getCreatedFromResId());

        until("the video part", () -> text(R.id.lessontext).equals("video text") && shown(R.id.surfaceView));
        SurfaceView surface = a.findViewById(R.id.surfaceView);
        // The fake surface holder does not announce a surface by itself, so the test calls
        // surfaceCreated on each registered callback; only after that does the video bar show.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        until("the video bar", () -> shown(R.id.vediobarlayout));

        until("the break's button", () -> text(R.id.lessontext).equals("break text") && shown(R.id.tipbnt));
        // The break's guide button moves on to the feedback part, whose sweep adds ten UniformLine
        // views before the score shows.
        a.findViewById(R.id.tipbnt).performClick();
        ViewGroup scan = a.findViewById(R.id.scanAreanlayout);
        until("the feedback line", () -> count(scan, UniformLine.class) == 10);
        until("the score", () -> shown(R.id.scoreArealayout));
        // The score on screen must equal the one in the server's first report, and the lit stars
        // are its whole twenties; 85 points, for example, light 4.
        String points = app.server.reports.get(0).get("score").getAsString();
        assertEquals(points, text(R.id.scoreText));
        assertTrue(Integer.parseInt(points) > 0);
        assertEquals(Integer.parseInt(points) / 20, stars());

        until("the feedback's button", () -> shown(R.id.tipbnt));
        // The feedback's guide button checks in once; leaving through the home button then
        // finishes the activity without a second check-in.
        a.findViewById(R.id.tipbnt).performClick();
        until("the check-in", () -> app.server.checkins.size() == 1);
        shadowOf(a).clickMenuItem(android.R.id.home);
        run(500);
        assertTrue(a.isFinishing());
        assertEquals(1, app.server.checkins.size());
    }

    @Test
    public void microphoneRefusedLeadsToTheSettingsAndGrantedRecords() {
        // With RECORD_AUDIO withheld, opening a recorder part asks for that permission alone.
        allowMicrophone(false);
        PartDatas sing = part("recorder", "ezrecorder", 1, 1);
        sing.setRecordduration(2);
        open(sing, part("break", "", 0, 0));
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, ask.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());

        // A denial shows the microphone dialog. Its positive button opens this app's details page
        // in Settings, addressed as package:<name>.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ctx.getString(R.string.txt_request_micphone), shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + ctx.getPackageName(), settings.getDataString());

        // Both steps are needed: the package info must list the permission, and the result must
        // report it granted; then the recorder starts and names the tone's note A.
        allowMicrophone(true);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        until("the sung note", () -> text(R.id.ffttext).startsWith("A ("));
    }

    @Test
    public void recorderEchoesWholeBlocksAndGoesOnAfterPauseAndResume() {
        // The listener runs on whichever thread writes the track while the test reads the list,
        // hence a CopyOnWriteArrayList.
        List<Integer> echoed = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener echo = (track, data, format) -> echoed.add(data.length);
        ShadowAudioTrack.addAudioDataListener(echo);
        try {
            PartDatas sing = part("recorder", "ezrecorder", 1, 1);
            // A 30 s recording outlasts the pause and resume below.
            sing.setRecordduration(30);
            open(sing, part("break", "", 0, 0));
            until("the echo", () -> !echoed.isEmpty());
            // A block is 1024 samples of 2 bytes.
            assertEquals(2048, (int) echoed.get(0));

            // After a 500 ms pause, clearing both the note text and the echo list means the wait
            // below proves that both note detection and echo restart after resume.
            View play = a.findViewById(R.id.playactionbnt);
            play.performClick();
            run(500);
            ((TextView) a.findViewById(R.id.ffttext)).setText("");
            echoed.clear();
            play.performClick();
            until("the sung note after the pause", () -> text(R.id.ffttext).startsWith("A (") && !echoed.isEmpty());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(echo);
        }
    }

    @Test
    public void closingTheSoundViewStopsTheRecorderPartsCount() {
        PartDatas sing = part("recorder", "ezrecorder", 1, 1);
        sing.setRecordduration(2);
        open(sing, part("break", "", 0, 0));
        until("the sung note", () -> text(R.id.ffttext).startsWith("A ("));
        // Closing the sound view does not end the part: 3.5 s later, past the 2 s recording, the
        // lesson still shows the recorder part.
        a.findViewById(R.id.closeSoundviewBnt).performClick();
        run(3500);
        assertEquals("recorder text", text(R.id.lessontext));
    }

    @Test
    public void aRecorderIsLetGoByTheNextRecorderPartAndAllByTheClosedScreen() throws Exception {
        PartDatas first = part("recorder", "ezrecorder", 1, 1);
        first.setRecordduration(1);
        PartDatas second = part("recorder", "ezrecorder", 1, 1);
        second.setRecordduration(30);
        second.setText("second text");
        open(first, second, part("break", "", 0, 0));
        // These fields are replaced when the second recorder part starts, so the first part's
        // recorder and track are read now; both must be released by the time the second part
        // shows.
        AudioRecord firstRecorder = field("recorder");
        AudioTrack firstTrack = field("audioTrack");
        until("the second recorder part", () -> text(R.id.lessontext).equals("second text"));
        assertEquals(AudioRecord.STATE_UNINITIALIZED, firstRecorder.getState());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, firstTrack.getState());

        AudioRecord recorder = field("recorder");
        AudioTrack track = field("audioTrack");
        MediaPlayer player = field("amp");
        // Destroying the screen must release the second recorder, its track and the media player,
        // and stop the time counter, so acurtimetext reads the same 2.5 s later.
        controller.pause().stop().destroy();
        run(100);
        String counted = text(R.id.acurtimetext);
        run(2500);
        assertEquals(counted, text(R.id.acurtimetext));
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aFailedReportEndsTheSweepAndSaysSo() {
        open(guided(part("feedback", "", 0, 1)), part("end", "", 0, 0));
        // Nothing answers on port 1, so the report request fails with a network error.
        ResangUtil.setDomain("http://127.0.0.1:1");
        // The domain is switched after open, so only the feedback's report request meets the dead
        // port. The sweep still reaches 11 children, then the failure hides the scan area, shows
        // the network error toast and leaves the score hidden.
        ViewGroup scan = a.findViewById(R.id.scanAreanlayout);
        until("the sweep", () -> scan.getChildCount() == 11);
        until("the sweep's end", () -> scan.getVisibility() == View.INVISIBLE);
        assertEquals(ctx.getString(R.string.txt_networkerror_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.scoreArealayout).getVisibility());
    }

    @Test
    public void calculateTimeWritesMinutesAndSeconds() {
        open(part("break", "", 0, 0));
        // calculateTime pads minutes and seconds to two digits and does not wrap minutes: 125 s
        // gives 02:05 and 6000 s gives 100:00.
        assertEquals("00:07", a.calculateTime(7));
        assertEquals("00:45", a.calculateTime(45));
        assertEquals("02:05", a.calculateTime(125));
        assertEquals("10:00", a.calculateTime(600));
        assertEquals("100:00", a.calculateTime(6000));
    }

    @Test
    public void notesAreNamedFromTheirFrequency() throws Exception {
        open(part("break", "", 0, 0));
        // CalculaIndice puts 440 Hz at index 51 and 220 Hz, an octave down, twelve indexes lower
        // at 39; BuscaNota names both A.
        assertEquals(51, a.CalculaIndice(440));
        assertEquals("A", a.BuscaNota(51));
        assertEquals(39, a.CalculaIndice(220));
        assertEquals("A", a.BuscaNota(39));
        // A block as onProgressUpdate makes it: 1024 samples at 8 kHz at the even places, windowed.
        for (double hz : new double[]{440, 330}) {
            double[] block = new double[2048];
            for (int i = 0; i < 1024; i++) {
                block[2 * i] = Math.sin(2 * Math.PI * hz * i / 8000);
            }
            // aplicaHamming and RealDoubleFFT.ft both work on the block in place, so DevuelveNota
            // reads the spectrum. It must give A for 440 Hz and E for 330 Hz, with freq_asociada
            // within 8 Hz of the tone.
            call("aplicaHamming", new Class<?>[]{double[].class}, block);
            new RealDoubleFFT(2048).ft(block);
            assertEquals(hz == 440 ? "A" : "E", a.DevuelveNota(block));
            assertEquals(hz, a.freq_asociada, 8);
        }
    }

    @Test
    public void noteDataRisesToTheEndGroupAndFallsBack() throws Exception {
        open(part("break", "", 0, 0));
        // getNoteData reads the current part, and firstNotes keeps the first note of each group.
        // Five groups rise a semitone at a time from G4 to B4 and fall back; with the
        // follow-practice intro each note appears twice; nine groups with C3 and E3 set run from
        // C3 to E3 and back.
        PartDatas p = current();
        p.setNotegroupnum(5);
        assertEquals("G4 G#4 A4 A#4 B4 A#4 A4 G#4 G4", firstNotes());
        p.setIntro(ctx.getString(R.string.txt_follow_practice));
        assertEquals("G4 G4 G#4 G#4 A4 A4 A#4 A#4 B4 B4 A#4 A#4 A4 A4 G#4 G#4 G4 G4", firstNotes());
        p.setIntro("");
        p.setNotegroupnum(9);
        p.setCurvestartfreq("C3");
        p.setCurveendfreq("E3");
        assertEquals("C3 C#3 D3 D#3 E3 D#3 D3 C#3 C3", firstNotes());
    }

    @Test
    public void noteStripKeepsGroupsOfFiveElseNineAndLightsNotesAsTheyPass() throws Exception {
        // Two player parts of curve type 2, with five and seven note groups; the five-group part
        // plays the 10 s b.wav.
        PartDatas five = part("player", "ezplayer", 2, 1);
        five.setNotegroupnum(5);
        five.setSound("b.wav");
        PartDatas seven = part("player", "ezplayer", 2, 1);
        seven.setNotegroupnum(7);
        open(part("start", "avplayer", 0, 0), five, seven, part("break", "", 0, 0));
        ViewGroup strip = a.findViewById(R.id.rightnotecurvel);
        until("the strip", () -> strip.getChildCount() > 0);
        // The strip holds nine sets of five groups plus one extra last child, which litNote skips.
        assertEquals(5, current().getNotegroupnum());
        assertEquals(9 * 5 + 1, strip.getChildCount());

        // Notes light only where the strip's offset hits them exactly: the phone's time goes by the ms.
        step = 1;
        until("a lit note", () -> litNote(strip) != null);
        // Only the left key naming the lit note turns white, and every other key keeps a different
        // color.
        String note = litNote(strip).getText().toString();
        ViewGroup keys = a.findViewById(R.id.leftnoteslayout);
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView key = (TextView) keys.getChildAt(i);
            assertEquals(key.getText().toString().equals(note), key.getCurrentTextColor() == Color.WHITE);
        }
        a.findViewById(R.id.playactionbnt).performClick();
        step = 10;

        // Card 1 is the seven-group part, yet it plays with nine groups, so a count other than
        // five becomes nine; the strip grows to 27 sets of nine plus one.
        card(1).performClick();
        until("the other strip", () -> strip.getChildCount() != 9 * 5 + 1);
        assertEquals(9, current().getNotegroupnum());
        assertEquals(27 * 9 + 1, strip.getChildCount());
        a.findViewById(R.id.playactionbnt).performClick();
    }

    @Test
    public void cardsJumpToTheirPartAndMarkIt() {
        PartDatas[] parts = new PartDatas[6];
        for (int i = 0; i < parts.length; i++) {
            // Parts 0, 3 and 5 become cards 0, 1 and 2, so a card's index differs from its part's:
            // card 2 opens part 5, card 1 opens part 3, and only the clicked card's marker shows.
            parts[i] = part("break", "", 0, i == 0 || i == 3 || i == 5 ? 1 : 0);
            parts[i].setText("part " + i);
        }
        open(parts);
        card(2).performClick();
        assertEquals("part 5", text(R.id.lessontext));
        assertEquals(2, markedCard());
        card(1).performClick();
        assertEquals("part 3", text(R.id.lessontext));
        assertEquals(1, markedCard());
    }

    @Test
    public void oneStarLightsPerTwentyPoints() throws Exception {
        open(part("break", "", 0, 0));
        // loadResult reads the score from the report JSON and lights score/20 stars, rounded down:
        // 19 lights none, 85 lights four and 100 lights all five.
        assertEquals(0, result(19));
        assertEquals(4, result(85));
        assertEquals(5, result(100));
    }

    private static void media(DataSource source, int ms) {
        // Gives ShadowMediaPlayer a length in ms for this data source so that a player can prepare
        // it and report that duration.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Robolectric grants an app all it asks for; a permission it is refused is one it has not got. */
    private void allowMicrophone(boolean allow) {
        PackageInfo info = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName());
        // The flags array is rebuilt to the new length so that it stays in step with the
        // permission list.
        info.requestedPermissions = allow ? new String[]{Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[info.requestedPermissions.length];
    }

    private static PartDatas part(String type, String player, int curve, int bottom) {
        // Every string field is set. The text "<type> text" is what the tests wait on, and the
        // sound a.wav in unit 11 is one of the files setUp registered.
        PartDatas p = new PartDatas();
        p.setType(type);
        p.setPlayertype(player);
        p.setCurvetype(curve);
        p.setBottomid(bottom);
        p.setText(type + " text");
        p.setIntro(type);
        p.setSound("a.wav");
        p.setVideourl("");
        p.setUnitid(11);
        p.setGuidetype("");
        p.setGuidetext("");
        p.setGuideshowposition("");
        p.setGuideclosewintext("");
        p.setCurvestartfreq("");
        p.setCurveendfreq("");
        p.setAdjust("");
        return p;
    }

    private static PartDatas guided(PartDatas p) {
        // Gives the part a guide with the text Next at its end; the tests press tipbnt to get past
        // a guided part.
        p.setGuidetype("按钮");
        p.setGuidetext("Next");
        p.setGuideshowposition("end");
        return p;
    }

    /** Starts practice as LessonListActivity does, with the parts and those shown as cards. */
    private void open(PartDatas... parts) {
        ArrayList<PartDatas> all = new ArrayList<>();
        ArrayList<PartDatas> cards = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            // Part ids start at 1 and loop numbers at 0, in list order; parts with bottomid 1 also
            // go into the card list, in the same order.
            parts[i].setPartid(i + 1);
            parts[i].setLoopnumber(i);
            all.add(parts[i]);
            if (parts[i].getBottomid() == 1) {
                cards.add(parts[i]);
            }
        }
        Bundle extras = new Bundle();
        extras.putSerializable("partDataList", all);
        extras.putSerializable("onbottompartDataList", cards);
        Intent intent = new Intent(ctx, PracticeActivity.class).putExtra("title", "Day 1").putExtras(extras);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // lesson is already running when open returns.
        controller = Robolectric.buildActivity(PracticeActivity.class, intent).setup();
        a = controller.get();
    }

    /** Lets ms of the phone's time pass, a step at a time, giving the app's threads the time too. */
    private void run(long ms) {
        // Each slice idles the looper by step ms and then sleeps one ms longer in real time, so
        // the app's own threads and real Timers catch up with the looper's clock.
        for (long t = 0; t < ms; t += step) {
            looper.idleFor(Duration.ofMillis(step));
            sleep(step + 1);
        }
    }

    private void until(String what, BooleanSupplier done) {
        // Polls for at most 20000 ms of phone time. A failure names what was awaited and the
        // lesson text at that moment, which shows where the lesson stalled.
        for (int t = 0; t < 20000; t += step) {
            if (done.getAsBoolean()) {
                return;
            }
            run(step);
        }
        fail("no " + what + "; the screen is at \"" + text(R.id.lessontext) + "\"");
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).isShown();
    }

    private static int count(ViewGroup group, Class<?> type) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            n += type.isInstance(group.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    private View card(int index) {
        // Each card is a group whose child 1 takes the click and whose child 0 is the marker that
        // markedCard reads.
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.carditemlayout)).getChildAt(index)).getChildAt(1);
    }

    private int markedCard() {
        ViewGroup cards = a.findViewById(R.id.carditemlayout);
        int marked = -1;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (((ViewGroup) cards.getChildAt(i)).getChildAt(0).getVisibility() == View.VISIBLE) {
                // At most one marker may be visible, and a second one fails here; the result is -1
                // when none is.
                assertEquals(-1, marked);
                marked = i;
            }
        }
        return marked;
    }

    private static TextView litNote(ViewGroup strip) {
        // Stops one short of the end to skip the strip's extra last child; the first note drawn
        // red is the lit one.
        for (int i = 0; i < strip.getChildCount() - 1; i++) {
            TextView note = (TextView) ((ViewGroup) strip.getChildAt(i)).getChildAt(0);
            if (note.getCurrentTextColor() == Color.RED) {
                return note;
            }
        }
        return null;
    }

    private int stars() {
        ViewGroup group = a.findViewById(R.id.startgroup);
        int lit = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            ImageView star = (ImageView) group.getChildAt(i);
            // A star counts as lit when its drawable came from light_star.
            lit += shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.light_star ? 1 : 0;
        }
        return lit;
    }

    private int result(int score) throws Exception {
        Message answer = Message.obtain();
        // A minimal report reply with an empty rate, handed straight to loadResult as the message
        // object.
        answer.obj = "{\"report\":{\"score\":\"" + score + "\",\"rate\":\"\"}}";
        call("loadResult", new Class<?>[]{Message.class}, answer);
        return stars();
    }

    private String firstNotes() throws Exception {
        StringBuilder out = new StringBuilder();
        for (Object group : (ArrayList<?>) call("getNoteData", new Class<?>[0])) {
            // Each group from getNoteData is a String array; only element 0 is kept, and the
            // elements are joined with single spaces.
            out.append(out.length() > 0 ? " " : "").append(((String[]) group)[0]);
        }
        return out.toString();
    }

    private PartDatas current() throws Exception {
        return field("partdata");
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        Field field = PracticeActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(a);
    }

    private Object call(String name, Class<?>[] types, Object... args) throws Exception {
        // Looks up a private method by its exact parameter types and invokes it on the activity;
        // any exception it throws arrives wrapped in InvocationTargetException.
        Method method = PracticeActivity.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(a, args);
    }
}
