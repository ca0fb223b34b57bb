/*
 * Plays a lesson made of parts from partDataList: item_loop is the index of the current part and
 * partdata holds that part. playlesson shows the part's text and then, by player type, prepares a
 * clip in amp, shows a video through the SurfaceView and mp, opens the microphone, or goes
 * straight to handlecallback. The end of a clip or video, and the once-a-second counters, lead to
 * handlecallback, which posts the next playlesson or stops on break, feedback and end parts.
 * Timers, the recording thread, moveThread and network callbacks report mostly through numbered
 * messages to mHandler on the main thread. Recorded blocks are saved as PCM, echoed to audioTrack
 * and turned into a note name by an FFT and a harmonic search.
 */
package com.pelroto.resang;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.pelroto.resang.ui.UniformLine;

import data.PartDatas;
import data.UserDatas;

import edu.emory.mathcs.jtransforms.fft.DoubleFFT_1D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PracticeActivity extends AppCompatActivity {
    public static final String ACTION = "com.example.action";
    private String videourl;
    /**
     * Video position in milliseconds, kept when the surface is destroyed so that surfaceCreated
     * can resume from it; it is set back to 0 once used.
     */
    private int mPosition = 0;
    /**
     * False until the current part's video has been started on a surface; playlesson clears it so
     * the next video part starts when its surface appears.
     */
    private boolean hasActiveHolder = false;
    private SurfaceView surfaceVideoPlayer;
    private PartDatas partdata;
    private ArrayList<PartDatas> partDataList;
    private ArrayList<PartDatas> onbottompartDataList;
    /**
     * Card size in pixels for the bottom part bar; initconfig lowers both to 130 on screens
     * narrower than 1000 px. Each card also has cardgap on its left and right, so cards repeat
     * every cardwidth + 2·cardgap pixels.
     */
    private int cardwidth = 200;
    private int cardheight = 200;
    /**
     * Milliseconds the lesson text takes to slide in; guides shown at the middle position wait the
     * same time, so they appear when the slide ends.
     */
    private final static long timeTomiddle = 1000;
    /**
     * Distance in pixels above its place from which the lesson text starts its slide.
     */
    private final static float lessiontextheight = 1000;
    private RelativeLayout videoplaybar;
    private ImageButton videoplaybnt;
    private MediaPlayer mp;
    private MediaPlayer amp;
    private RelativeLayout resultlayout;
    private UserDatas userDatas;
    private String filepath;
    private String downloadlocalpath;
    private File file;
    /**
     * Current leftward offset of the note strip in pixels. moveThread sets it from the running
     * animation, a pause holds the strip at it, and resumeNoteAnima restarts from it.
     */
    private int movestep;
    private TextView lessontext;
    private TextView vcurtime;
    private TextView vtottime;
    private TextView acurtime;
    private TextView atottime;
    private SeekBar videoseekbar;
    /**
     * While true, the seek bar timer skips its update, so a finger drag or a stopped player is not
     * overwritten.
     */
    private boolean isChanging = false;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mPlaying;
    /**
     * Seconds counted by playtimecounter or recordtimecounter; both share it, and each resets it
     * to 0 when started.
     */
    private int curTimePosition;
    private TextView readytext;
    private Timer readytimer;
    private LinearLayout leftnoteslayout;
    private RelativeLayout curvelayout;
    private NestedScrollView notescrollview;
    private TranslateAnimation noteAnim;
    private TranslateAnimation scanAnim;
    private RelativeLayout soundviewlayout;
    private ImageButton playactionbnt;
    private LinearLayout rightnoteslayout;
    private Drawable highnotedraw;
    private TextView tiptextview;
    private Button tipbnt;
    private Timer scrollTimer;
    private Timer playTimer;
    private TimerTask playTimerTask;
    private RelativeLayout scanArealayout;
    private LinearLayout scanline;
    private LinearLayout scoreArea;
    /**
     * Maps the strip offset at which a note's left edge reaches the start line to that note's
     * child index in rightnoteslayout; moveThread looks offsets up here.
     */
    private Map<Integer, Integer> noteMap;
    private int screenWidth;
    private int screenHeight;
    /**
     * Running horizontal distance in pixels while runNotesCurve lays notes out; after the loop it
     * is the distance the strip travels before the adjustspeedwidth extra.
     */
    private int distanceTag;
    private int noteleng = 0;
    private long scrollspeed = 15;

    /**
     * Left, top and right margin around each bottom card.
     */
    private int cardgap = 20;

    private HorizontalScrollView partcardscrollview;
    /**
     * Index into partDataList of the part being played. tipbnt, the timed advance in
     * handlecallback and the card taps change it before calling playlesson.
     */
    private int item_loop;
    /**
     * Position of the current part's card among the bottom cards, worked out by highlightCurPar.
     */
    private int curBottomTag;
    private RelativeLayout bottomLayout;
    private final String TAG = "RecordManager";
    boolean isCurrentRunningForeground;
    /**
     * Set before a check-in request is sent and cleared again if that request fails. After one
     * request that does not fail, later calls in this activity send nothing.
     */
    private boolean hasCheckedInToday = false;
    private AudioRecord recorder = null;
    private AudioTrack audioTrack = null;
    /**
     * Audio session the visualizer listens to: audioTrack's in recorder parts, amp's in clip
     * parts.
     */
    private int ampSessionid;
    private Thread recordingThread = null;
    private boolean isRecording = false;
    private Timer recorderTimer;
    private RealDoubleFFT transformer;
    private DoubleFFT_1D fft;
    private Visualizer mVisualizer;
    private VisualizerView mVisualizerView;
    private TimerTask recordTimerTask;
    /**
     * Copies of each note group in the curve: 2 for follow-practice parts, where getNoteData adds
     * every group twice, otherwise 1. runNotesCurve sets it.
     */
    int doubletimes = 2;

    public static final int MAX_LENGTH = 600000;
    /**
     * Width in pixels of one note in the curve. It is replaced by the part's notewidth when that
     * value is positive.
     */
    private int notewidth = 70;
    /**
     * Extra pixels the note strip travels past the distance of the last note.
     */
    private int adjustspeedwidth = 300;
    /**
     * Count of spectrum bins that pass the part's volume and frequency limits in devuelvePitch.
     * writeAudioDataToFile zeroes it for a fresh recording, and requestResult sends it.
     */
    int oknumber = 0;
    private boolean moveWorking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        userDatas = UserDatas.getInstance();
        // initconfig must run first: it reads the part lists and, through initPlayer, builds amp,
        // which loadBottomview and playlesson depend on.
        initconfig();
        loadBottomview();
        playlesson();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
    }

    /**
     * Reads the intent extras, sets up the toolbar and the lesson views, wires the tip, video and
     * seek bar controls, and ends with initPlayer.
     */
    private void initconfig() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (screenWidth < 1000) {
            cardwidth = 130;
            cardheight = 130;
        }
        String title = getIntent().getStringExtra("title");
        downloadlocalpath = getIntent().getStringExtra("downloadlocalpath");
        // The launching intent has to carry both part lists as serializable extras; the casts
        // below read them without checking.
        Bundle bd = getIntent().getExtras();
        partDataList = (ArrayList<PartDatas>) bd.getSerializable("partDataList");
        onbottompartDataList = (ArrayList<PartDatas>) bd.getSerializable("onbottompartDataList");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbartitle = findViewById(R.id.toolbar_title);
        toolbartitle.setText(title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getDrawable(R.mipmap.back_btn));
        item_loop = 0;
        lessontext = findViewById(R.id.lessontext);
        readytext = findViewById(R.id.readytextview);
        readytext.setVisibility(View.INVISIBLE);
        tiptextview = findViewById(R.id.tiptextview);
        tiptextview.setVisibility(View.INVISIBLE);
        highnotedraw = getDrawable(R.drawable.highlightnotes);
        tipbnt = findViewById(R.id.tipbnt);
        // The tip button moves on by one part by hand, which is the way forward from parts that
        // handlecallback leaves on screen.
        tipbnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item_loop += 1;
                playlesson();
            }
        });
        tipbnt.setVisibility(View.INVISIBLE);

        //初始化播放器
        surfaceVideoPlayer = findViewById(R.id.surfaceView);
        surfaceVideoPlayer.setVisibility(View.INVISIBLE);
        videoplaybar = findViewById(R.id.vediobarlayout);
        videoplaybar.setVisibility(View.INVISIBLE);
        videoplaybnt = findViewById(R.id.videoplaybnt);
        videoplaybnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A player at position 0 has either finished, because the completion listener
                // rewinds it, or not started, so playlesson reloads the video; otherwise the
                // paused video resumes.
                if (mp.isPlaying()) {
                    mp.pause();
                    videoplaybnt.setBackgroundResource(R.mipmap.part_play);
                } else {
                    if (mp.getCurrentPosition() == 0)
                        playlesson();
                    else mp.start();
                    videoplaybnt.setBackgroundResource(R.mipmap.part_pause);
                }
            }
        });
        acurtime = findViewById(R.id.acurtimetext);
        atottime = findViewById(R.id.atottimetext);
        videoseekbar = findViewById(R.id.seekBar);
        videoseekbar.setProgress(0);
        vcurtime = findViewById(R.id.vcurtime);
        vtottime = findViewById(R.id.vtottime);

        //播放进度监听
        videoseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The total comes from the part duration in seconds, which PreparedListener sets;
                // the current position is converted from milliseconds.
                int duration = (int) partdata.getPartduration();
                int currentp = mp.getCurrentPosition() / 1000;
                vcurtime.setText(calculateTime(currentp));
                vtottime.setText(calculateTime(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because PreparedListener sets the bar's maximum to
                // the video duration in milliseconds.
                isChanging = false;
                if (mp != null) if (seekBar != null) mp.seekTo(seekBar.getProgress());
            }
        });
        initPlayer();
    }

    /**
     * Formats whole seconds as mm:ss with zero padding, e.g. 75 → 01:15, 605 → 10:05 and 7 →
     * 00:07; minutes above 99 print all their digits.
     */
    public String calculateTime(int cur) {
        if (cur >= 60) {
            int min = cur / 60;
            int second = cur % 60;
            if (min < 10) {
                if (second < 10) {
                    return "0" + min + ":0" + second;
                } else {
                    return "0" + min + ":" + second;
                }
            } else {
                if (second < 10) {
                    return min + ":0" + second;
                } else {
                    return min + ":" + second;
                }
            }
        } else {
            if (cur >= 0 && cur < 10) {
                return "00:0" + cur;
            } else {
                return "00:" + cur;
            }
        }
    }

    /**
     * Pitch search band, 50 to 3000 Hz, used by devuelveArmonicos and devuelvePitch.
     */
    static double MAX_FREQUENCY = 3000;
    static double MIN_FREQUENCY = 50;
    /**
     * Sample rate in Hz for the recorder and the echo track. With 1024-sample blocks, one FFT bin
     * is 8000/1024 = 7.8125 Hz wide.
     */
    static double RATE = 8000;
    /**
     * Bytes per 16-bit PCM sample.
     */
    int BytesPerElement = 2;
    int channelConfiguration = 2;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    int bufferSize = 0;
    int playbufferSize = 0;
    int bufferReadResult = 0;
    /**
     * Samples read per block: 1024 samples at 8000 Hz is 128 ms of audio.
     */
    int blockSize_buffer = 1024;
    /**
     * Length of the FFT buffer: the 1024 samples sit at even indices, with zeros between them.
     */
    int blockSize_fft = 2048;
    private static final int REQUEST_RUNTIME_PERMISSION = 123;
    /**
     * Smallest normalized band peak that devuelveArmonicos keeps.
     */
    double UMBRAL = 100;
    /**
     * Bins per band in devuelveArmonicos. DevuelveNota also uses it as the largest gap between
     * neighbouring peaks that are taken as one peak.
     */
    int LONGTRAMA = 20;
    /**
     * Largest number of peaks DevuelveNota keeps.
     */
    int NUM_ARMONICOS = 6;
    /**
     * If the stronger of the first two peaks is more than REL_AMP times the weaker, and the higher
     * is more than REL_FREC times the lower in frequency, DevuelveNota uses devuelvePitch instead.
     */
    int REL_AMP = 8;
    int REL_FREC = 4;
    /**
     * Peak values per band, filled in step with the frequencies devuelveArmonicos returns; 20
     * slots hold the 19 bands between bins 6 and 384.
     */
    double aux3[] = new double[20];
    double validos[] = new double[NUM_ARMONICOS];
    double amplitudes[] = new double[NUM_ARMONICOS];

    static double frec_ref = 440;
    /**
     * Pitch classes starting at F#; noteNames[i] is escala[i % 12].
     */
    String escala[] = {"F#", "G", "G#", "A", "Bb", "B", "C", "C#", "D", "Eb", "E", "F"};
    /**
     * CalculaIndice adds 51 to the semitone distance from frec_ref, so 440 Hz maps to index 51,
     * and noteNames[51] is escala[3], "A".
     */
    static double startSemitone = -51;
    static double currentSemitone;
    String lastNoteName;
    int noteCount = 66;
    /**
     * Table length: 66 + 51 = 117 entries.
     */
    int fin = noteCount + (int) Math.abs(startSemitone);
    double[] noteFrequencies = new double[fin];
    String[] noteNames = new String[fin];
    /**
     * Frequency estimate from the latest DevuelveNota call, which onProgressUpdate reads after the
     * call returns.
     */
    double freq_asociada = 0;
    DecimalFormatSymbols symbols;
    /**
     * Formats frequencies with at most one decimal and a '.' separator whatever the device locale,
     * e.g. 437.5 → "437.5" and 440.0 → "440".
     */
    DecimalFormat df1;

    {
        // Tabla de semitonos respecto a frec_ref, empezando en startSemitone + 1
        currentSemitone = startSemitone;
        // currentSemitone is i − 50 inside the loop, so entry i holds 440·2^((i−50)/12): entry 50
        // is 440 Hz and entry 62 is 880 Hz.
        for (int i = 0; i < noteFrequencies.length; i++) {
            currentSemitone += 1;
            noteFrequencies[i] = frec_ref * Math.pow(2, currentSemitone / 12.0);
            // noteNames shares the String objects of escala, which is what lets DevuelvePosicion
            // and DevuelveNota compare names with ==.
            lastNoteName = escala[i % 12];
            noteNames[i] = lastNoteName;
        }
        symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        df1 = new DecimalFormat("#.#", symbols);
    }

    /**
     * Splits bins 6 to 384 into bands of 20 bins. For each band whose strongest normalized peak
     * exceeds UMBRAL, it appends that peak's frequency to the result and its value to aux3 at the
     * same slot; unused slots stay 0. Bin k is read from entries 2k and 2k+1 of the transformed
     * buffer.
     */
    public double[] devuelveArmonicos(double[] toTransform) {
        int i, j, tama_espectro = 0, frec_umbral = 0;
        int ind1_act = 0, ind2_act = 0, cont = 0;
        double act = 0;
        double max = 0, ind1 = 0;

        frec_umbral = (int) UMBRAL;

        tama_espectro = LONGTRAMA;
        // round(50·1024/8000) = 6 and round(3000·1024/8000) = 384 are the first and last bins of
        // the search band.
        ind1_act = (int) Math.round(MIN_FREQUENCY * blockSize_buffer / RATE);
        ind2_act = (int) Math.round(MAX_FREQUENCY * blockSize_buffer / RATE);
        int ind_index = 0, ind3 = 0;
        double array_temp[] = new double[tama_espectro];
        // Bands start at bins 6, 26, … 366; the last band reaches bin 385, which is entry 771 of
        // the buffer.
        for (i = ind1_act; i < ind2_act; i += tama_espectro) {
            max = 0;
            ind1 = 0;
            for (j = 0; j < tama_espectro; j++) {
                ind_index = i + j;
                ind3 = ind_index * 2;
                act = ind_index * 1.0 * RATE / blockSize_buffer;// frecuencia del bin actual
                double amplitude = Math.pow(toTransform[ind3], 2) + Math.pow(toTransform[ind3 + 1], 2);
                // Squared magnitude is weighted by sqrt(50·3000)/f ≈ 387.3/f, which raises bins
                // below about 387 Hz and lowers those above it, so lower peaks win over their
                // higher harmonics of similar strength.
                double normalized_amplitude = amplitude * Math.pow(MIN_FREQUENCY * MAX_FREQUENCY, 0.5) / act;
                if (normalized_amplitude > max) {
                    max = normalized_amplitude;
                    ind1 = act;
                }
            }
            // frec_umbral is UMBRAL truncated to an int.
            if (max > frec_umbral) {
                aux3[cont] = max;
                array_temp[cont] = ind1;
                cont = cont + 1;
            }
        }
        return array_temp;
    }

    /**
     * Takes up to six peaks from the band results, merging two neighbours less than 20 Hz apart
     * into the later one. It then uses the first two peaks to choose one of three ways of naming
     * the note, returns the name, and leaves the matching frequency in freq_asociada.
     */
    public String DevuelveNota(double[] toTransform) {
        String nota = "";
        freq_asociada = 0;
        double[] aux2;
        aux2 = devuelveArmonicos(toTransform);
        String[] noteStrings = new String[NUM_ARMONICOS];
        int[] posicionNota = new int[NUM_ARMONICOS];
        int i, j, cont;
        // Inicializamos validos
        for (i = 0; i < NUM_ARMONICOS; i++) {
            validos[i] = 0;
        }
        j = 0;
        cont = 0;
        // j + 1 has to stay inside aux2, so the last band is reached only as the second member of
        // a pair.
        while (cont < NUM_ARMONICOS && j < aux2.length - 1) {
            // Equal neighbours, including two empty slots holding 0, are skipped one step at a
            // time.
            if (aux2[j + 1] != aux2[j]) {
                // Two peaks in adjacent bands less than LONGTRAMA Hz apart are one peak split
                // across a band edge, e.g. 250.0 and 257.8 Hz. The later peak is kept and both are
                // consumed.
                if (Math.abs(aux2[j + 1] - aux2[j]) < LONGTRAMA) {
                    validos[cont] = aux2[j + 1];
                    amplitudes[cont] = aux3[j + 1];
                    noteStrings[cont] = BuscaNota(CalculaIndice(aux2[j + 1]));
                    posicionNota[cont] = DevuelvePosicion(BuscaNota(CalculaIndice(aux2[j + 1])));
                    cont++;
                    j = j + 2;
                } else {
                    // Neighbours far apart: the current peak is kept and j moves one step, so the
                    // next comparison starts from its neighbour.
                    validos[cont] = aux2[j];
                    amplitudes[cont] = aux3[j];
                    noteStrings[cont] = BuscaNota(CalculaIndice(aux2[j]));
                    posicionNota[cont] = DevuelvePosicion(BuscaNota(CalculaIndice(aux2[j])));
                    cont++;
                    j = j + 1;
                }
            } else j = j + 1;
        }
        int pos1, pos2;
        // Usamos las dos primeras notas obtenidas
        double amp1, amp2, frec1, frec2;
        // Orders the first two peaks by strength and, separately, by frequency, for the ratio test
        // below.
        if (amplitudes[1] > amplitudes[0]) {
            amp1 = amplitudes[1];
            amp2 = amplitudes[0];
        } else {
            amp1 = amplitudes[0];
            amp2 = amplitudes[1];
        }
        if (validos[1] > validos[0]) {
            frec1 = validos[1];
            frec2 = validos[0];
        } else {
            frec1 = validos[0];
            frec2 = validos[1];
        }
        // Primer criterio: relacion entre amplitudes y entre frecuencias
        if (amp1 / amp2 > REL_AMP && frec1 / frec2 > REL_FREC) {
            // When one peak is more than 8 times stronger than the other and more than 4 times
            // higher in frequency, the pitch comes from devuelvePitch's scan of bins 6 to 384.
            freq_asociada = devuelvePitch(toTransform);
            nota = BuscaNota(CalculaIndice(freq_asociada));
        } else {
            // Two peaks at least three pitch classes apart are treated as an interval, and
            // DeterminaNota names its root; the frequency is then a third of one peak's frequency.
            if (posicionNota[1] >= 0 && Math.abs(posicionNota[0] - posicionNota[1]) >= 3 && validos[1] != 0) {// las notas no son iguales
                if (posicionNota[1] > posicionNota[0]) {
                    pos1 = posicionNota[0];
                    pos2 = posicionNota[1];
                } else {
                    pos1 = posicionNota[1];
                    pos2 = posicionNota[0];
                }
                nota = DeterminaNota(pos1, pos2, posicionNota[0]);
                if (nota == escala[posicionNota[0]]) freq_asociada = validos[1] / 3;
                else if (nota == escala[posicionNota[1]]) freq_asociada = validos[0] / 3;
                else freq_asociada = validos[0] / 3;
            } else {
                // Both peaks share a pitch class, so the first peak's name and frequency are used.
                if (posicionNota[0] - posicionNota[1] == 0
                ) {
                    nota = noteStrings[0];
                    freq_asociada = validos[0];
                } else {
                    // In the remaining cases the full-range scan decides.
                    freq_asociada = devuelvePitch(toTransform);
                    nota = BuscaNota(CalculaIndice(freq_asociada));
                }
            }
        }
        return nota;
    }

    /**
     * Returns the index in escala of a name taken from noteNames, comparing references; a name
     * that is not found gives 12. The reference comparison works because every noteNames entry is
     * one of escala's objects.
     */
    public int DevuelvePosicion(String nota) {
        int i = 0;
        int found = 0;
        while (found == 0 && i < escala.length) {
            if (nota == escala[i]) found = 1;
            else i++;
        }
        return i;
    }

    /**
     * indice must lie in 0–116; CalculaIndice gives that for frequencies from about 22.5 Hz up to
     * about 19.3 kHz.
     */
    public String BuscaNota(int indice) {
        return noteNames[indice];
    }

    /**
     * Treats pos1 < pos2 as two pitch classes of escala and returns the root of the interval they
     * form. For a fifth or a major third the lower note is returned, for a fourth or a minor sixth
     * the upper one, and some pairs point to a third note. E.g. pos1 0 (F#) with pos2 5 (B), five
     * semitones apart, returns "B". Pairs not in the table return escala[posini], and pos1 above 8
     * returns "FALLO".
     */
    public String DeterminaNota(int pos1, int pos2, int posini) {
        String nota = escala[posini];

        if (pos1 == 0) {
            if (pos2 == 4 || pos2 == 7) nota = escala[0];
            if (pos2 == 5 || pos2 == 9) nota = escala[5];
            if (pos2 == 3 || pos2 == 8) nota = escala[8];
        } else if (pos1 == 1) {
            if (pos2 == 5 || pos2 == 8) nota = escala[1];
            if (pos2 == 6 || pos2 == 10) nota = escala[6];
            if (pos2 == 4 || pos2 == 9) nota = escala[9];
        } else if (pos1 == 2) {
            if (pos2 == 6 || pos2 == 9) nota = escala[2];
            if (pos2 == 7 || pos2 == 11) nota = escala[7];
            if (pos2 == 5 || pos2 == 10) nota = escala[10];
        } else if (pos1 == 3) {
            if (pos2 == 7 || pos2 == 10) nota = escala[3];
            if (pos2 == 6 || pos2 == 11) nota = escala[11];
            if (pos2 == 8) nota = escala[8];
        } else if (pos1 == 4) {
            if (pos2 == 8 || pos2 == 11) nota = escala[4];
            if (pos2 == 7) nota = escala[0];
            if (pos2 == 9) nota = escala[9];
        } else if (pos1 == 5) {
            if (pos2 == 8) nota = escala[1];
            if (pos2 == 9) nota = escala[5];
            if (pos2 == 10) nota = escala[10];
        } else if (pos1 == 6) {
            if (pos2 == 9) nota = escala[2];
            if (pos2 == 10) nota = escala[6];
            if (pos2 == 11) nota = escala[11];
        } else if (pos1 == 7) {
            if (pos2 == 10) nota = escala[3];
            if (pos2 == 11) nota = escala[7];
        } else if (pos1 == 8) {
            if (pos2 == 11) nota = escala[4];
        } else {
            nota = "FALLO";
        }
        return nota;
    }

    /**
     * Returns the frequency of the bin from 6 to 384 with the largest normalized magnitude, using
     * the weighting devuelveArmonicos uses; if no bin exceeds 0 it returns 6. Along the way it
     * adds one to oknumber for each bin meeting the part's low volume, low frequency and max
     * frequency limits, so the count grows only in blocks where DevuelveNota takes this path.
     */
    public double devuelvePitch(double[] toTransform) {
        double current_amplitude, normalized_amplitude, current_frequency, best_amplitude, best_frequency;
        int i;
        // frecuencia minima * el tamaño del espectro / RATE
        int ind_index1_act = (int) Math.round(MIN_FREQUENCY * blockSize_buffer / RATE);
        // frecuencia maxima * el tamaño del espectro / RATE
        int ind_index2_act = (int) Math.round(MAX_FREQUENCY * blockSize_buffer / RATE);
        best_amplitude = 0;
        best_frequency = ind_index1_act;
        // The upper bound is inclusive here, unlike in devuelveArmonicos, so bin 384 (3000 Hz) is
        // scanned.
        for (i = ind_index1_act; i <= ind_index2_act; i++) {
            current_frequency = i * 1.0 * RATE / blockSize_buffer;
            // La transformada de fourier está guardada en doubles alternos
            current_amplitude = Math.pow(toTransform[i * 2], 2) + Math.pow(toTransform[i * 2 + 1], 2);
            //vol & fre filter by setting on private filed
            if (current_amplitude >= partdata.getLow_vol() && current_frequency > partdata.getLow_freq() && current_frequency < partdata.getMax_freq()) {
                oknumber++;
                Log.d(TAG, "current_amplitude >" + partdata.getLow_vol() + " : current_amplitude/current_frequency/oknumber" + current_amplitude + "/" + current_frequency + "/" + oknumber);
            }
            normalized_amplitude = current_amplitude * Math.pow(MIN_FREQUENCY * MAX_FREQUENCY, 0.5) / current_frequency;
            if (normalized_amplitude > best_amplitude) {
                Log.d(TAG, "devuelvePitch ok: current_amplitude/normalized_amplitude/best_amplitude" + current_amplitude + "/" + normalized_amplitude + "/" + normalized_amplitude + "/" + current_frequency);
                best_amplitude = normalized_amplitude;
                best_frequency = current_frequency;
            } else
                Log.d(TAG, "devuelvePitch faild: current_amplitude/normalized_amplitude/best_amplitude" + current_amplitude + "/" + normalized_amplitude + "/" + best_amplitude + "/" + best_frequency);
        }

        return best_frequency;
    }

    /**
     * Rounded semitone distance from 440 Hz, plus 51. E.g. 261.6 Hz is −9 semitones away, so the
     * index is 42, and noteNames[42] = escala[6] = "C".
     */
    public int CalculaIndice(double frequency) {
        double calculated_semitone = Math.round(12 * Math.log10(frequency / frec_ref) / Math.log10(2) + 51);
        return (int) calculated_semitone;
    }

    /**
     * Multiplies data in place by a Hamming window with coefficients 0.53836 and 0.46164, and
     * returns the same array. For length 2048 the weight rises from about 0.077 at both ends to
     * nearly 1 in the middle.
     */
    private static double[] aplicaHamming(double[] data) {
        int m = data.length;
        for (int i = 0; i < m; i++) {
            data[i] = data[i] * (0.53836 - 0.46164 * Math.cos((2 * Math.PI * i) / (m - 1)));
        }
        return data;
    }

    /**
     * Sample variance, dividing the sum of squared deviations by m − 1.
     */
    private static double varianza(double[] data) {
        int m = data.length;
        double sumatoria = 0;
        double promedio = media(data);
        for (int i = 0; i < m; i++) {
            sumatoria += Math.pow(data[i] - promedio, 2);
        }
        return sumatoria / (m - 1);
    }

    /**
     * Arithmetic mean of the values.
     */
    private static double media(double[] data) {
        int m = data.length;
        double sumatoria = 0;
        for (int i = 0; i < m; i++) {
            sumatoria += data[i];
        }
        return (sumatoria / m);
    }

    /**
     * Mean of the absolute values.
     */
    private static double promedio(double[] data) {
        int m = data.length;
        double sumatoria = 0;
        for (int i = 0; i < m; i++) {
            sumatoria += Math.abs(data[i]);
        }
        return (sumatoria / m);
    }

    /**
     * Scales data in place so that the largest absolute value becomes 1, e.g. {2, −4} → {0.5, −1}.
     * An all-zero array gives 0/0 and fills with NaN.
     */
    private static double[] normaliza(double[] data) {
        int i;
        double max;
        max = 0;
        for (i = 0; i < data.length; i++) {
            if (Math.abs(data[i]) > max) {
                max = Math.abs(data[i]);
            }
        }
        for (i = 0; i < data.length; i++) {
            data[i] = data[i] / max;
        }
        return data;
    }

    /**
     * Largest absolute value in [ini, fin) and its index. With ties the later index wins, so a
     * range of zeros yields its last index; an empty range gives 0 and 0.
     */
    public Maximo max(double[] toTransform, int ini, int fin) {
        Maximo max = new Maximo();
        for (int i = ini; i < fin; i++) {
            if (Math.abs(toTransform[i]) >= max.valor) {
                max.valor = Math.abs(toTransform[i]);
                max.pos = i;
            }
        }
        return max;
    }

    /**
     * Result holder for max: the value and its index.
     */
    class Maximo {
        double valor;
        int pos;
    }

    /**
     * Draws a 5 px green bar across the feedback area and sweeps it down and back up, one second
     * each way, until the report arrives. The report request goes out 3 s after the sweep starts,
     * and mHandler cancels the sweep when the reply or failure comes back.
     */
    private void scanResult() {
        scanline = new LinearLayout(this);
        scanline.setBackgroundColor(Color.parseColor("#00FF00"));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(scanArealayout.getWidth() + 40, 5);
        scanline.setLayoutParams(linearLayoutParams);
        scanArealayout.addView(scanline);
        scanAnim = new TranslateAnimation(0, 0, 0, scanArealayout.getHeight());
        scanAnim.setDuration(1000);
        scanAnim.setRepeatCount(Animation.INFINITE);
        scanAnim.setFillAfter(true);
        scanAnim.setRepeatMode(Animation.REVERSE);
        scanline.setAnimation(scanAnim);
        scanAnim.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestResult();
            }
        }, 3000);
    }

    /**
     * After delay ms, shows the part's guide. Guides whose type contains "文字" or "抖动" show
     * tiptextview above a card; guides containing "按钮" label and show tipbnt. One part can have
     * both.
     */
    private void showGuide(long delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if ((partdata.getGuidetype().contains("文字") || partdata.getGuidetype().contains("抖动")) && partdata.getGuidetext() != null && partdata.getGuidetext().length() > 0) {
                    tiptextview.setText(partdata.getGuidetext());
                    tiptextview.setVisibility(View.VISIBLE);
                    int itemindex = partdata.getGuideitemindex();
                    float htx = 0;
                    if (itemindex > 0) {
                        // The centre of card itemindex (1-based) is itemindex·(cardwidth +
                        // 2·cardgap) − cardgap − cardwidth/2, and half the tip's width is taken
                        // off to centre the tip. E.g. card 2 with 200 px cards and 20 px gaps: 480
                        // − 20 − 100 = 360.
                        htx = itemindex * (cardwidth + cardgap * 2) - cardgap - cardwidth / 2 - tiptextview.getWidth() / 2;
                    } else {
                        // Without a card index, the tip centres over the whole card row.
                        htx = onbottompartDataList.size() * (cardwidth + cardgap * 2) / 2 - tiptextview.getWidth() / 2;
                        tiptextview.setX(htx);
                    }
                    // Converts a position in the card row to a screen position by subtracting how
                    // far the row is scrolled.
                    float acttipx = htx - partcardscrollview.getScrollX();
                    tiptextview.setX(acttipx);
                }
                if (partdata.getGuidetype().contains("按钮") && partdata.getGuidetext() != null) {
                    tipbnt.setText(partdata.getGuidetext());
                    tipbnt.setVisibility(View.VISIBLE);
                }
            }
        }, delay);
    }

    /**
     * Counts the bottom parts before item_loop in partDataList to find the current part's card,
     * shows that card's triangle and scrolls the row. E.g. with bottomids 1, 0, 1, 1 and item_loop
     * 3, parts 0 and 2 come first, so card 2, the third, is marked.
     */
    private void highlightCurPar() {
        curBottomTag = 0;
        for (int k = 0; k < partDataList.size(); k++) {
            boolean isbottompart = partDataList.get(k).getBottomid() == 1;
            if (isbottompart) {
                if (k < item_loop) {
                    curBottomTag++;
                } else {
                    break;
                }
            }
        }
        // Relies on loadBottomview's layout: one child per card, triangle first and button second,
        // in the order of the bottom parts.
        LinearLayout carditemlayout = findViewById(R.id.carditemlayout);
        for (int i = 0; i < carditemlayout.getChildCount(); i++) {
            LinearLayout childlayout = (LinearLayout) carditemlayout.getChildAt(i);
            ImageView sanjiaoimg = (ImageView) childlayout.getChildAt(0);
            sanjiaoimg.setVisibility(View.INVISIBLE);
            if (curBottomTag == i) {
                sanjiaoimg.setVisibility(View.VISIBLE);
            }
        }
        // The scroll target leaves out the gaps, using cardwidth per card; for the first card the
        // scroll is left as it is.
        int movex = curBottomTag * cardwidth;
        if (movex > 0) {
            partcardscrollview.scrollTo(movex, 0);
        }
    }

    /**
     * Decides what follows the current part. Parts whose type contains break, feedback or end stay
     * on screen: an exact "feedback" part starts the result animation, an end guide is shown, and
     * the end or last part sends the check-in. Any other part posts the next playlesson, with
     * getPartduration() as the delay in milliseconds.
     */
    private void handlecallback() {
        String parttype = partdata.getType();
        long durationtime = (long) partdata.getPartduration();
        if (parttype.contains("break") || parttype.contains("feedback") || parttype.contains("end")) {
            if (parttype.equals("feedback")) {
                // The result animation draws ten line segments, one every 500 ms, through
                // mHandler's case 3. linenum counts them from 0, and at 10 the timer cancels
                // itself; step 9 also starts scanResult.
                linenum = 0;
                resultlayout = findViewById(R.id.resultlayout);
                resultlayout.setVisibility(View.VISIBLE);
                lessontext.setVisibility(View.INVISIBLE);
                lessontext.clearAnimation();
                scanArealayout = findViewById(R.id.scanAreanlayout);
                scanArealayout.setVisibility(View.VISIBLE);
                scoreArea = findViewById(R.id.scoreArealayout);
                scoreArea.setVisibility(View.INVISIBLE);
                lineTimer = new Timer();
                lineTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (linenum >= 10) {
                            if (lineTimer != null) {
                                lineTimer.cancel();
                                lineTimer = null;
                            }
                        } else {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = linenum;
                            mHandler.sendMessage(message);
                        }
                        linenum++;
                    }
                }, 0, 500);
            }

            if (partdata.getGuideshowposition() != null) {
                if (partdata.getGuideshowposition().contains("end")) {
                    Log.d(TAG, "handlecallback: ");
                    showGuide(0);
                }
            }
            // item_loop at the last index also counts as the end, so a lesson whose last part is a
            // break or feedback part still checks in.
            if (parttype.contains("end") || item_loop == partDataList.size() - 1) {
                submitCheckIn();
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    item_loop += 1;
                    playlesson();
                }
            }, durationtime);
        }
    }

    private Timer lineTimer;
    private int linenum = 0;

    /**
     * Loads partDataList[item_loop] into partdata and starts it. It first stops or hides whatever
     * the previous part left running, then shows the text and picks a branch by player type.
     * avplayer is tested before the curve types, so an avplayer part never reaches them, and a
     * part with no matching type goes straight to handlecallback.
     */
    public void playlesson() {
        hasActiveHolder = false;
        if (resultlayout != null) resultlayout.setVisibility(View.INVISIBLE);
        if (bottomLayout == null) bottomLayout = findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.VISIBLE);
        if (scrollTimer != null) scrollTimer.cancel();
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (amp != null && amp.isPlaying()) amp.reset();
        if (soundviewlayout != null && soundviewlayout.getVisibility() == View.VISIBLE)
            soundviewlayout.setVisibility(View.INVISIBLE);
        if (surfaceVideoPlayer != null) {
            surfaceVideoPlayer.setVisibility(View.INVISIBLE);
            videoplaybar.setVisibility(View.INVISIBLE);
        }
        // item_loop must be below partDataList.size() here.
        partdata = partDataList.get(item_loop);
        if (onbottompartDataList.size() > 0) {
            boolean isbottompart = partdata.getBottomid() == 1;
            if (isbottompart) highlightCurPar();
        }
        lessontext.layout(0, 0 - lessontext.getHeight(), 0, 0);
        lessontext.setVisibility(View.VISIBLE);
        lessontext.setText(partdata.getText());
        tiptextview.setVisibility(View.INVISIBLE);
        tipbnt.setVisibility(View.INVISIBLE);
        String partmsg = partdata.getText();
        // Each "{image}" in the text becomes the same picture, class/1_150.png under the app's
        // files directory.
        String path = this.getFilesDir() + "/class/" + 1 + "_" + "150.png";
        String dixspec = partmsg.replace("{image}", "<img src='" + path + "'>");
        // The part text holds the two characters backslash and n (or t), not control characters;
        // they become an HTML line break or two non-breaking spaces.
        String spectxt = dixspec.replace("\\n", "<br>");
        String txt1 = spectxt.replace("\\t", "&nbsp;&nbsp;");
        lessontext.setText(Html.fromHtml(txt1, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Images are decoded from the img source path and drawn at a fixed 300×300 pixels.
                Bitmap bitmap = BitmapFactory.decodeFile(source);
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                d.setBounds(0, 0,300, 300);
                return d;
            }
        }, null));

        // Slides the text down from 1000 px above its place over timeTomiddle ms and keeps it
        // there afterwards.
        TranslateAnimation lesstxtanimal = new TranslateAnimation(0, 0, -lessiontextheight, 0);
        lesstxtanimal.setDuration(timeTomiddle);
        lesstxtanimal.setRepeatCount(0);
        lesstxtanimal.setFillAfter(true);
        lessontext.setAnimation(lesstxtanimal);
        lesstxtanimal.start();

        if (partdata.getGuideshowposition() != null) {
            if (partdata.getGuideshowposition().contains("middle")) {
                showGuide(timeTomiddle);
            }
        }

        String type = partdata.getPlayertype();
        if (type.contains("avplayer")) {
            // Clip files live under class/1/<unitid>/sound/<sound> in the app's files directory.
            filepath = getFilesDir() + "/class/1/" + partdata.getUnitid() + "/sound/" + partdata.getSound();
            try {
                // Start parts play a bundled clip instead, the Chinese one when
                // ResangUtil.language contains "zh_" and the English one otherwise; amp's prepared
                // listener then runs the countdown.
                if (partdata.getType().contains("start")) {
                    Uri uri;
                    if (ResangUtil.language.contains("zh_"))
                        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.start_cn);
                    else
                        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.start_en);
                    amp.reset();
                    amp.setDataSource(this, uri);
                } else {
                    amp.reset();
                    amp.setDataSource(filepath);
                }
                // Synchronous prepare. amp is started only from the OnPreparedListener that
                // initPlayer registers, and an IOException here is only printed.
                amp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (type.equals("videoplayer")) {
            filepath = partdata.getVideourl();
            // Making the SurfaceView visible creates its surface, and
            // SurfaceCallback.surfaceCreated then loads filepath.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    surfaceVideoPlayer.setVisibility(View.VISIBLE);
                }
            }, 1000);
        } else if (partdata.getCurvetype() == 1) {
            boolean permissionCheck;
            int permission = getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getPackageName());
            permissionCheck = (permission == PackageManager.PERMISSION_GRANTED);
            if (!permissionCheck) {
                requestPermission();
            } else {
                // ezplayer parts play a reference clip; ezrecorder parts record the user.
                if (partdata.getPlayertype().equals("ezplayer")) {
                    filepath = getFilesDir() + "/class/1/" + partdata.getUnitid() + "/sound/" + partdata.getSound();
                    try {
                        amp.reset();
                        amp.setDataSource(filepath);
                        amp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (type.equals("ezrecorder")) {
                    initRecorder();
                }
            }

        } else if (partdata.getCurvetype() == 2) {
            // Curve type 2 draws the note strip, which amp's prepared listener starts once the
            // clip is ready.
            filepath = getFilesDir() + "/class/1/" + partdata.getUnitid() + "/sound/" + partdata.getSound();
            try {
                amp.reset();
                amp.setDataSource(filepath);
                amp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Parts with no player go straight to deciding the next step.
            handlecallback();
        }
    }

    /**
     * Wires the close button. It stops the panel's playback and, when the part has a close-window
     * guide, shows it centred over the current part's card, with curBottomTag + 1 as the 1-based
     * card number.
     */
    private void setupSoundviewActionLayout() {
        ImageButton closesoundviewbnt = findViewById(R.id.closeSoundviewBnt);
        // setOnClickListener replaces the previous listener, so calling this for every part does
        // not stack handlers.
        closesoundviewbnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundviewlayout.setVisibility(View.INVISIBLE);
                endPlaying();
                String gshow = partdata.getGuideclosewintext();
                // getGuideclosewintext must not be null here; an empty string shows nothing.
                if (gshow.length() > 0) {

                    tiptextview.setVisibility(View.VISIBLE);
                    tiptextview.setText(partdata.getGuideclosewintext());
                    float minus = partcardscrollview.getScrollX();
                    float htx = (curBottomTag + 1) * (cardwidth + cardgap * 2) - cardgap - cardwidth / 2 - tiptextview.getWidth() / 2;
                    float acttipx = htx - minus;
                    tiptextview.setX(acttipx);
                }
            }
        });
    }

    private TextView tipchang;

    //初始化左边音符键盘布局
    private void setupLeftnoteslayout() {
        // Builds the keyboard of 28 key names, from C5 at the top down to A2, one semitone apart;
        // setupSoundviewLayout calls it once.
        String noteli[] = {"C5", "B4", "A#4", "A4", "G#4", "G4", "F#4", "F4", "E4", "D#4", "D4", "C#4", "C4", "B3", "A#3", "A3", "G#3", "G3", "F#3", "F3", "E3", "D#3", "D3", "C#3", "C3", "B2", "A#2", "A2",};
        int keybgleng = leftnoteslayout.getHeight();
        int layoutPadding = 28;
        // Each key gets an equal share of the layout height less 28 px, e.g. 868 px → (868 −
        // 28)/28 = 30 px, so the layout must already be measured.
        int keyLayoutH = (keybgleng - layoutPadding) / noteli.length;
        for (int j = 0; j < noteli.length; j++) {
            TextView keytext = new TextView(this);
            keytext.setText(noteli[j]);
            keytext.setTextColor(Color.parseColor("#000000"));
            keytext.setTextSize(7);
            LinearLayout.LayoutParams keyparams = new LinearLayout.LayoutParams(leftnoteslayout.getWidth(), keyLayoutH);
            keyparams.setMargins(0, 1, 0, 0);
            // Weight 1 shares any leftover height evenly among the keys.
            keyparams.weight = 1;
            keytext.setLayoutParams(keyparams);
            keytext.setBackgroundColor(Color.parseColor("#e6e6e6"));
            keytext.setGravity(Gravity.CENTER);
            leftnoteslayout.addView(keytext);
        }
    }

    //高亮左边音符
    private void highlightNote(String note) {
        // Marks the key whose label equals note in red with white text and resets every other key;
        // a key that already has white text is left as it is. A name with no key, such as C#5,
        // clears all marks.
        for (int i = 0; i < leftnoteslayout.getChildCount(); i++) {
            TextView keytextview = (TextView) leftnoteslayout.getChildAt(i);
            if (keytextview.getText().equals(note)) {
                if (keytextview.getCurrentTextColor() != Color.parseColor("#ffffff")) {
                    keytextview.setBackgroundColor(Color.parseColor("#ff0000"));
                    keytextview.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                keytextview.setTextColor(Color.parseColor("#000000"));
                keytextview.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }
        }
    }

    private long startTime;
    private long endTime;

    //生成音符曲线
    private void runNotesCurve() {

        // Builds the scrolling note strip for a curve part and starts it. Notes from getNoteData
        // are laid out left to right, each in its own LinearLayout in rightnoteslayout; the
        // vertical position follows the pitch pattern of the note's group, and a wider gap follows
        // each group's last note. While laying out, it records in noteMap the strip offset at
        // which each note reaches the start line; runNoteAnima then moves the strip, and
        // moveThread uses the map to highlight notes.
        leftnoteslayout.setVisibility(View.VISIBLE);
        curvelayout.setVisibility(View.VISIBLE);
        if (rightnoteslayout.getChildCount() > 0) {
            rightnoteslayout.setLeft(0);
            rightnoteslayout.removeAllViews();

        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        scrollTimer = null;
        // getNoteData runs before the group size can be overwritten below, so it picks its table
        // from the part's stored group size.
        ArrayList<String[]> noteData = getNoteData();
        ArrayList<String> allnotes = new ArrayList<>();
        if (noteMap == null) noteMap = new HashMap<Integer, Integer>();
        if (noteMap.size() > 0) noteMap.clear();
        for (int i = 0; i < noteData.size(); i++) {
            String[] onegroupnote = noteData.get(i);
            for (int j = 0; j < onegroupnote.length; j++) {
                allnotes.add(onegroupnote[j]);
            }
        }
        String[] notes = allnotes.toArray(new String[0]);
        String[] noteval = null;
        if (partdata.getNotewidth() > 0) notewidth = partdata.getNotewidth();
        Log.d(TAG, "runNotesCurve: notewidth=>" + notewidth + "  screenWidth=>" + screenWidth);
        // adjust holds "group:pixels" pairs separated by commas; a string of one character or less
        // means no adjustments.
        if (partdata.getAdjust().length() > 1) noteval = partdata.getAdjust().split(",");
        ArrayList<String> adjustarr = null;
        if (noteval != null) {
            adjustarr = new ArrayList<String>(Arrays.asList(noteval));
        }

        if (partdata.getAdjustspeedwidth() > 0) adjustspeedwidth = partdata.getAdjustspeedwidth();
        scrollspeed = 4;
        int startleftmargin = 0;
        if (partdata.getStartleft() != 0) startleftmargin = partdata.getStartleft();
        if (partdata.getSpeed() > 0) scrollspeed = partdata.getSpeed();
        int keybgleng = rightnoteslayout.getHeight();
        int keyLayoutH = 30;
        LinearLayout startline = findViewById(R.id.startline);
        int lay = 0;
        int downup = 0;
        int notegroupnum;
        // Five-note parts use 5 as the starting row count; other parts start at 4 for the
        // nine-note layout below.
        if (partdata.getNotegroupnum() == 5) {
            notegroupnum = partdata.getNotegroupnum();
        } else {
            notegroupnum = 4;
        }
        boolean up = true;
        // Follow-practice parts, recognised by their intro text, show every group twice.
        if (partdata.getIntro().contentEquals(getString(R.string.txt_follow_practice))) {
            doubletimes = 2;
        } else {
            doubletimes = 1;
        }
        // Number of rows the curve climbs before it comes back down. getNoteData returns k groups
        // mirrored to 2k − 1, or 4k − 2 with doubled groups, so this works out to k − 1; e.g. 3
        // groups mirrored to 5 give (5 − 1)/2 = 2.
        int growspansize = (noteData.size() - doubletimes) / (2 * doubletimes);
        Drawable drawableputeng = this.getDrawable(R.drawable.notetext);
        Drawable drawableputengtip = this.getDrawable(R.drawable.notetiptext);
        Drawable drawableputengtiphighl = this.getDrawable(R.drawable.highlightnotetiptext);
        distanceTag = 0;
        for (int j = 0; j < notes.length; j++) {
            LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(notewidth, 75);
            LinearLayout.LayoutParams tipstxtparams = new LinearLayout.LayoutParams(notewidth, 40);
            tipstxtparams.setMargins(0, 0, 0, 5);
            LinearLayout.LayoutParams txtparams = new LinearLayout.LayoutParams(notewidth, 30);
            txtparams.setMargins(0, 35, 0, 0);
            LinearLayout iteml = new LinearLayout(this);
            iteml.setOrientation(LinearLayout.VERTICAL);
            TextView keytext = new TextView(this);
            keytext.setText(notes[j]);
            keytext.setTextColor(Color.parseColor("#0000FF"));
            keytext.setBackground(drawableputeng);
            keytext.setTextSize(6);
            keytext.setLayoutParams(txtparams);
            keytext.setGravity(Gravity.CENTER);
            // margintop becomes the right margin after a group's last note: three note widths,
            // e.g. 210 px for 70 px notes, plus any adjustment. It is zeroed further down for
            // notes that do not close a group.
            int margintop = notewidth * 3;
            if (noteval != null) {
                if (adjustarr.size() > 0) {
                    for (int a = 0; a < adjustarr.size(); a++) {
                        String currval = adjustarr.get(a);
                        String[] noteteset = currval.split(":");
                        int noteindex = Integer.valueOf(noteteset[0]);
                        int fixwidth = Integer.valueOf(noteteset[1]);
                        // A pair "n:px" widens the gap after the last note of group n (1-based),
                        // the note at index n·groupsize − 1; e.g. "3:40" with five-note groups
                        // adds 40 px after note 14.
                        if (j == ((noteindex * partdata.getNotegroupnum()) - 1)) margintop += fixwidth;
                    }
                }
            }
            int lleft = 0;
            if (j == 0) {
                // Only the first note gets a left margin: the start line position, plus the group
                // gap, plus the part's start offset. It is taken before the gap is zeroed for
                // notes that do not close a group.
                lleft = startline.getLeft() + margintop + startleftmargin;
            }
            int ltop = 0;
            if (partdata.getNotegroupnum() == 5) {
                // Five-note groups descend: the first note sits 5 rows up, each later note one 30
                // px row lower, and lay lifts the whole group by one row per step. The last term
                // centres the span of 5 + growspansize rows in the layout height. E.g. height 600,
                // growspansize 2, lay 0: (600 − 210)/2 = 195, so the first note's top is 600 − 150
                // − 195 = 255 and the next is 285.
                ltop = keybgleng - keyLayoutH * notegroupnum - keyLayoutH * lay - (keybgleng - (partdata.getNotegroupnum() * keyLayoutH + growspansize * keyLayoutH)) / 2;
                if (downup < partdata.getNotegroupnum()) notegroupnum--;
                downup = downup + 1;
                // After a whole group the row count is restored and lay rises by one row per group
                // (or per pair of copies) until it reaches growspansize, then falls, so the
                // mirrored groups mirror their heights. E.g. with growspansize 2, five groups sit
                // at lay 0, 1, 2, 1, 0.
                if (downup == partdata.getNotegroupnum()) {
                    notegroupnum = partdata.getNotegroupnum();
                    if (lay == growspansize) {
                        up = false;
                    }
                    if (up) {
                        if ((j + 1) % (partdata.getNotegroupnum() * doubletimes) == 0 && (j + 1) >= partdata.getNotegroupnum() * doubletimes)
                            lay++;
                    } else {
                        if ((j + 1) % (partdata.getNotegroupnum() * doubletimes) == 0) {
                            lay--;
                            Log.d("down", ":" + lay);
                        }
                    }
                    downup = 0;
                }
            } else {
                // Nine-note groups: the part's group size is overwritten with 9, so later calls,
                // including the follow-practice checks and gaps below and any later run of this
                // part, see 9.
                partdata.setNotegroupnum(9);
                // The first five notes climb one 30 px row each and the last four step back down;
                // e.g. height 600 and lay 0 give tops 510, 480, 450, 420, 390, then 420, 450, 480,
                // 510.
                if (downup < 5) {
                    ltop = keybgleng - keyLayoutH * (downup + 1) - keyLayoutH * lay - 60;
                } else {
                    ltop = keybgleng - keyLayoutH * notegroupnum - keyLayoutH * lay - 60;
                    notegroupnum--;
                }
                downup = downup + 1;
                // After nine notes lay moves as it does for five-note groups, and the row count
                // returns to 4.
                if (downup == 9) {
                    if (lay == growspansize) {
                        up = false;
                    }
                    if (up) {
                        if ((j + 1) % (partdata.getNotegroupnum() * doubletimes) == 0 && (j + 1) >= partdata.getNotegroupnum() * doubletimes)
                            lay++;
                    } else {
                        if ((j + 1) % (partdata.getNotegroupnum() * doubletimes) == 0 && (j + 1) >= partdata.getNotegroupnum() * doubletimes) {
                            lay--;
                            Log.d("down", ":" + lay);
                        }

                    }
                    downup = 0;
                    notegroupnum = 4;
                }
            }
            // In follow practice, the first note of a group's first copy gets a txt_shifan label
            // above it, and the first note of the second copy a txt_lianxi label; e.g. with
            // five-note groups, notes 0, 10 and 20 get the first kind and notes 5 and 15 the
            // second.
            if (partdata.getIntro().contentEquals(getString(R.string.txt_follow_practice))) {
                if (j % (partdata.getNotegroupnum() * doubletimes) == 0) {
                    TextView tipstext = new TextView(this);
                    tipstext.setBackground(drawableputengtip);
                    tipstext.setText("");
                    tipstext.setTextColor(Color.parseColor("#ffffff"));
                    tipstext.setTextSize(8);
                    tipstext.setLayoutParams(tipstxtparams);
                    tipstext.setGravity(Gravity.CENTER);
                    tipstext.setText(R.string.txt_shifan);
                    tipstext.setAllCaps(false);
                    tipstext.setBackground(drawableputengtiphighl);
                    // keytext already holds txtparams, so zeroing its 35 px top margin here still
                    // takes effect; the 40 px label with its 5 px margin takes that space.
                    txtparams.setMargins(0, 0, 0, 0);
                    iteml.addView(tipstext);
                }
                if ((partdata.getNotegroupnum() + j) % (partdata.getNotegroupnum() * doubletimes) == 0) {
                    TextView tipstext = new TextView(this);
                    tipstext.setBackground(drawableputengtip);
                    tipstext.setText("");
                    tipstext.setTextColor(Color.parseColor("#ffffff"));
                    tipstext.setTextSize(8);
                    tipstext.setLayoutParams(tipstxtparams);
                    tipstext.setGravity(Gravity.CENTER);
                    tipstext.setText(R.string.txt_lianxi);
                    tipstext.setAllCaps(false);
                    tipstext.setBackground(drawableputengtiphighl);
                    txtparams.setMargins(0, 0, 0, 0);
                    iteml.addView(tipstext);
                }
            }
            if (((j + 1) % partdata.getNotegroupnum()) != 0) margintop = 0;
            itemparams.setMargins(lleft, ltop, margintop, 0);
            if (j == 0) {
                // For the first note this is its left margin less the start line's left, that is,
                // the group gap plus the start offset. Each later note adds its width and margins,
                // so for a note that closes no group distanceTag is how far its left edge lies
                // past the start line.
                distanceTag = itemparams.leftMargin + itemparams.rightMargin - startline.getLeft();
            } else {
                distanceTag += itemparams.leftMargin + itemparams.rightMargin + notewidth;
            }
            int highttag = distanceTag;
            // A group's last note already has its own gap added, so the gap is taken back off to
            // store its left edge. E.g. 70 px notes, a 210 px gap and no start offset: notes 0, 1
            // and 4 map to 210, 280 and 490, and note 5 to 770.
            if (((j + 1) % partdata.getNotegroupnum()) == 0) {
                highttag = distanceTag - margintop;
                noteMap.put(highttag, j);
            } else {
                noteMap.put(highttag, j);
            }
            Log.d(TAG, "runNotesCurve: map   highttag=> " + highttag + "index=>" + j);

            iteml.addView(keytext);
            iteml.setLayoutParams(itemparams);
            rightnoteslayout.addView(iteml);
        }
        // A blank tail one screen width plus 1000 px wide keeps the strip long enough for its last
        // notes to pass the start line.
        LinearLayout.LayoutParams spacerparams = new LinearLayout.LayoutParams(getScreenWidth() + 1000, 1);
        LinearLayout spacer = new LinearLayout(this);
        spacer.setLayoutParams(spacerparams);
        rightnoteslayout.addView(spacer);
        // Consumes every touch, so the user cannot scroll the strip by hand.
        notescrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (scrollTimer == null) {
            scrollTimer = new Timer();
        }
        movestep = 0;
        checkMoveArr = new ArrayList<>();
        runNoteAnima();
    }

    /**
     * Restarts the strip after a pause from where it stopped, running from −movestep to the same
     * end point over the clip time still left, so the speed stays close to the original. E.g. a 60
     * s part paused at 20 000 ms runs the rest over 40 000 ms.
     */
    private void resumeNoteAnima() {
        int distancewidth = distanceTag * -1 - adjustspeedwidth;
        if (rightnoteslayout.getAnimation() != null) {
            rightnoteslayout.clearAnimation();
        }
        // The pause held the strip with translationX; that is cleared here because the new
        // animation itself starts at −movestep.
        rightnoteslayout.setTranslationX(0);
        Log.d(TAG, "resumeNoteAnima:  " + movestep * -1);
        noteAnim = new TranslateAnimation(movestep * -1, distancewidth, 0, 0);
        long restduration = 1000 * (long) partdata.getPartduration() - amp.getCurrentPosition();
        noteAnim.setDuration(restduration);
        noteAnim.setRepeatCount(0);
        noteAnim.setInterpolator(new LinearInterpolator());
        noteAnim.setFillAfter(true);
        rightnoteslayout.setAnimation(noteAnim);
        noteAnim.start();
        noteAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A new moveThread starts with each animation, since the previous one ended when
                // amp paused.
                new moveThread().start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Moves the strip left by distanceTag + adjustspeedwidth pixels at constant speed over the
     * part duration × 1000 ms; e.g. 3000 + 300 px over 60 s is 55 px/s.
     */
    private void runNoteAnima() {
        int distancewidth = distanceTag * -1 - adjustspeedwidth;
        noteAnim = new TranslateAnimation(0, distancewidth, 0, 0);
        long duration = (long) partdata.getPartduration() * 1000;
        noteAnim.setDuration(duration);
        noteAnim.setRepeatCount(0);
        noteAnim.setInterpolator(new LinearInterpolator());
        noteAnim.setFillAfter(true);
        rightnoteslayout.setAnimation(noteAnim);
        noteAnim.start();
        noteAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                new moveThread().start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows the label, slides it 250 px up over 1 s and hides it when the slide ends.
     */
    private void tipChangAction(TextView tiplabel) {
        tiplabel.setVisibility(View.VISIBLE);
        TranslateAnimation lesstxtanimal = new TranslateAnimation(0, 0, 0, -250);
        lesstxtanimal.setDuration(1000);
        lesstxtanimal.setRepeatCount(0);
        lesstxtanimal.setFillAfter(false);
        tiplabel.setAnimation(lesstxtanimal);
        lesstxtanimal.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tiplabel.setVisibility(View.INVISIBLE);
            }
        }, 1000);
    }

    /**
     * Returns the note groups for the curve: a stretch of one table, from the group that starts
     * with starnote to the group that starts with endnote, both included, followed by the same
     * groups back down without repeating the top one. The five-note table holds descending
     * patterns; the other table holds nine-note up-and-down scales.
     */
    private ArrayList<String[]> getNoteData() {
        String starnote;
        String endnote;
        String[] group;
        ArrayList<String[]> notesgroup = new ArrayList<>();
        if (partdata.getNotegroupnum() == 5) {
            notesgroup.add(new String[]{"G4", "F4", "E4", "D4", "C4"});
            notesgroup.add(new String[]{"G#4", "F#4", "F4", "D#4", "C#4"});
            notesgroup.add(new String[]{"A4", "G4", "F#4", "E4", "D4"});
            notesgroup.add(new String[]{"A#4", "G#4", "G4", "F4", "D#4"});
            notesgroup.add(new String[]{"B4", "A4", "G#4", "F#4", "E4"});
            notesgroup.add(new String[]{"C5", "A#4", "A4", "G4", "F4"});
            starnote = "G4";
            endnote = "B4";
        } else {
            notesgroup.add(new String[]{"A2", "B2", "C#3", "D3", "E3", "D3", "C#3", "B2", "A2",});
            notesgroup.add(new String[]{"A#2", "C3", "D3", "D#3", "F3", "D#3", "D3", "C3", "A#2",});
            notesgroup.add(new String[]{"B2", "C#3", "D#3", "E3", "F#3", "E3", "D#3", "C#3", "B2",});
            notesgroup.add(new String[]{"C3", "D3", "E3", "F3", "G3", "F3", "E3", "D3", "C3"});
            notesgroup.add(new String[]{"C#3", "D#3", "F3", "F#3", "G#3", "F#3", "F3", "D#3", "C#3",});
            notesgroup.add(new String[]{"D3", "E3", "F#3", "G3", "A3", "G3", "F#3", "E3", "D3",});
            notesgroup.add(new String[]{"D#3", "F3", "G3", "G#3", "A#3", "G#3", "G3", "F3", "D#3"});
            notesgroup.add(new String[]{"E3", "F#3", "G#3", "A3", "B3", "A3", "G#3", "F#3", "E3",});
            notesgroup.add(new String[]{"F3", "G3", "A3", "A#3", "C4", "A#3", "A3", "G3", "F3"});
            notesgroup.add(new String[]{"F#3", "G#3", "A#3", "B3", "C#4", "B3", "A#3", "G#3", "F#3"});
            notesgroup.add(new String[]{"G3", "A3", "B3", "C4", "D4", "C4", "B3", "A3", "G3"});
            notesgroup.add(new String[]{"G#3", "A#3", "C4", "C#4", "D#4", "C#4", "C4", "A#3", "G#3"});
            notesgroup.add(new String[]{"A3", "B3", "C#4", "D4", "E4", "D4", "C#4", "B3", "A3"});
            notesgroup.add(new String[]{"A#3", "C4", "D4", "D#4", "F4", "D#4", "D4", "C4", "A#3"});
            notesgroup.add(new String[]{"B3", "C#4", "D#4", "E3", "F#4", "E4", "D#4", "C#4", "B3"});
            notesgroup.add(new String[]{"C4", "D4", "E4", "F4", "G4", "F4", "E4", "D4", "C4"});
            notesgroup.add(new String[]{"C#4", "D#4", "F4", "F#4", "G#4", "F#4", "F4", "D#4", "C#4"});
            notesgroup.add(new String[]{"D4", "E4", "F4", "G4", "A4", "G4", "F4", "E4", "D4"});
            notesgroup.add(new String[]{"D#4", "F#4", "G#4", "A#4", "G#4", "A#4", "G#4", "F#4", "D#4"});
            notesgroup.add(new String[]{"E4", "F4", "G4", "A4", "B4", "A4", "G4", "F4", "E4"});
            notesgroup.add(new String[]{"F4", "G4", "A4", "A#4", "C5", "A#4", "A4", "G4", "F4"});
            notesgroup.add(new String[]{"F#4", "G#4", "A#4", "B4", "A4", "B4", "A#4", "G#4", "F#4"});
            notesgroup.add(new String[]{"G4", "A4", "B4", "D4", "C4", "D4", "B4", "A4", "G4"});
            notesgroup.add(new String[]{"G#4", "A#4", "C5", "C#5", "D#5", "C#5", "C5", "A#4", "G#4"});
            notesgroup.add(new String[]{"A4", "B4", "C#5", "D5", "E5", "D5", "C#5", "B4", "A4"});
            starnote = "A2";
            endnote = "A#3";
        }
        // The part can override the first notes of the first and last groups; empty strings keep
        // the defaults.
        if (partdata.getCurvestartfreq().length() > 0) starnote = partdata.getCurvestartfreq();
        if (partdata.getCurveendfreq().length() > 0) endnote = partdata.getCurveendfreq();
        ArrayList<String[]> alstrarr = new ArrayList<>();
        ArrayList<String[]> arrmusicnotes = new ArrayList<>();
        Boolean started = false;
        // If starnote starts no group, or endnote's group comes before it, nothing is collected;
        // if endnote starts no group, collection runs to the end of the table.
        for (int i = 0; i < notesgroup.size(); i++) {
            group = notesgroup.get(i);
            if (starnote.equals(group[0])) started = true;
            if (started) {
                arrmusicnotes.add(group);
                if (partdata.getIntro().contentEquals(getString(R.string.txt_follow_practice))) {
                    arrmusicnotes.add(group);
                }
            }
            if (endnote.equals(group[0])) break;
        }
        for (int f = 0; f < arrmusicnotes.size(); f++) {
            alstrarr.add(arrmusicnotes.get(f));
        }
        // Mirror. Without doubling, entries size − 2 down to 0 are added, e.g. G4, G#4, A4 → G4,
        // G#4, A4, G#4, G4. With doubling, both copies of the top group are skipped, e.g. G4, G4,
        // G#4, G#4 is followed by G4, G4.
        if (partdata.getIntro().contentEquals(getString(R.string.txt_follow_practice))) {
            for (int j = 0; j < arrmusicnotes.size() - 2; j++) {
                alstrarr.add(arrmusicnotes.get(arrmusicnotes.size() - 3 - j));
            }
        } else {
            for (int j = 0; j < arrmusicnotes.size() - 1; j++) {
                alstrarr.add(arrmusicnotes.get(arrmusicnotes.size() - 2 - j));
            }
        }
        return alstrarr;
    }

    /**
     * Shows the curve panel in its starting state: the close button is wired and the pause icon
     * shown, the keyboard is built on first use and hidden together with the curve until
     * runNotesCurve shows them, and the bottom card bar is removed from the layout. Views are
     * looked up once and kept in fields.
     */
    private void setupSoundviewLayout() {
        if (soundviewlayout == null) soundviewlayout = findViewById(R.id.soundviewlayout);
        soundviewlayout.setVisibility(View.VISIBLE);
        setupSoundviewActionLayout();
        playactionbnt.setVisibility(View.VISIBLE);
        playactionbnt.setBackgroundResource(R.mipmap.part_pause);
        if (leftnoteslayout == null) {
            leftnoteslayout = findViewById(R.id.leftnoteslayout);
            setupLeftnoteslayout();
        }
        leftnoteslayout.setVisibility(View.INVISIBLE);
        if (curvelayout == null) curvelayout = findViewById(R.id.curvelayout);
        curvelayout.setVisibility(View.INVISIBLE);
        if (notescrollview == null) notescrollview = findViewById(R.id.notesscrollview);
        if (rightnoteslayout == null) rightnoteslayout = findViewById(R.id.rightnotecurvel);
        bottomLayout.setVisibility(View.GONE);
        if (tipchang == null) tipchang = findViewById(R.id.tipchang);
    }

    /**
     * Posts the practice report for the current part, including oknumber, and hands the outcome to
     * mHandler on the main thread: the response body as message 4 whatever its HTTP status, or the
     * error text as message 13.
     */
    private void requestResult() {

        String url = ResangUtil.getDomain(this) + "/api/resang_postreport.php";

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("format", "json")
                .add("userid", userDatas.getUserid() + "")
                .add("partid", partdata.getPartid() + "")//当前段落ID
                .add("duration", partdata.getRecordduration() + "")
                .add("oknumber", "" + oknumber)
                .add("sound", "")
                .add("market", getString(R.string.appmarket))
                .add("version", getString(R.string.appversion))
                .add("platform", "android").build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        //使用OKHttpClient执行request
        client.newCall(request).

                enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Message message = Message.obtain();
                        message.what = 13;
                        message.obj = e.getMessage();
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = response.body().string();
                        mHandler.sendMessage(message);
                    }
                });
    }

    /**
     * Expects a JSON object whose "report" object holds "score" and "rate". Shows the score, shows
     * the rate only when it is longer than five characters, and lights one star per full 20 points
     * starting from the first star, e.g. a score of 85 lights 4. Malformed JSON is only printed.
     */
    private void loadResult(Message msg) {
        TextView scoretext = findViewById(R.id.scoreText);
        TextView rate = findViewById(R.id.scoreDesc);
        String resultmsg = msg.obj.toString();
        try {
            JSONObject result = new JSONObject(resultmsg);
            JSONObject reportinfo = (JSONObject) result.get("report");
            scoretext.setText(reportinfo.getString("score"));
            scoretext.setTextColor(Color.parseColor("#ffcc33"));
            if (reportinfo.getString("rate").length() > 5) {
                rate.setText(reportinfo.getString("rate"));
            }
            LinearLayout startgroup = findViewById(R.id.startgroup);
            int index = Integer.valueOf(reportinfo.getString("score")) / 20;
            for (int i = 0; i <= startgroup.getChildCount(); i++) {
                if (index >= (i + 1)) {
                    ((ImageView) startgroup.getChildAt(i)).setImageResource(R.mipmap.light_star);
                } else return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops whatever the current part runs (video, clip, microphone, echo, visualizer, countdown
     * and the timers) and puts the bottom card bar back. A cancelled Timer cannot be scheduled
     * again, which is why each counter creates a new one.
     */
    private void endPlaying() {
        bottomLayout.setVisibility(View.VISIBLE);
        if (mp != null) {
            if (mp.isPlaying()) {
                mPlaying = false;
                mp.stop();
                // Keeps the seek bar timer from reading the stopped player.
                isChanging = true;
            }

        }

        if (mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.release();
            // Nulling it lets fftAction build a fresh visualizer for the next part.
            mVisualizer = null;
        }

        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null) mTimer.cancel();
        if (scrollTimer != null) scrollTimer.cancel();
        if (recorderTimer != null) recorderTimer.cancel();
        if (playactionbnt != null && playactionbnt.getVisibility() == View.VISIBLE) {
            playactionbnt.setBackgroundResource(R.mipmap.part_play);
            playactionbnt.setVisibility(View.INVISIBLE);
        }
        if (amp != null && amp.isPlaying()) {
            amp.stop();
            amp.reset();
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimerTask.cancel();

            curTimePosition = 0;
            // Both labels go back to 00:00, since curTimePosition is now 0.
            acurtime.setText(calculateTime(0));
            atottime.setText(calculateTime(curTimePosition));
        }

        if (recorder != null && isRecording && audioTrack != null) {
            isRecording = false;
            recorder.stop();
            // Clearing recordingThread makes the writer leave its loop and close its file.
            recordingThread = null;
            audioTrack.stop();
        }

        if (readytimer != null) {
            readytimer.cancel();
            readytext.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * isRecording has to be true before startWriter, because the writer thread checks it as it
     * enters its loop. fftAction needs initVisualizerView to have run first.
     */
    public void startRecord() {
        if (recorder != null) {
            recorder.startRecording();
            audioTrack.play();
            fftAction();
            isRecording = true;
            startWriter(false);
            isRecording = true;
        }
    }

    /**
     * Starts writeAudioDataToFile on a new recording thread, which replaces any earlier writer.
     * resume goes on with the earlier recording's file and count.
     */
    private void startWriter(final boolean resume) {
        recordingThread = new Thread(new Runnable() {
            public void run() {
                writeAudioDataToFile(resume);
            }
        }, "AudioRecorder Thread");
        recordingThread.start();
    }

    /**
     * Loops on the recording thread until isRecording turns false or a newer writer replaces it
     * as recordingThread. Each pass reads one block of 1024 samples (128 ms at 8000 Hz), analyses
     * it, appends 2048 bytes to the file and echoes it to audioTrack.
     */
    private void writeAudioDataToFile(boolean resume) {
        byte byte_data[];
        // The same file is used for every recording part, and a fresh recording truncates it.
        String filename = getFilesDir() + "/class/" + "myrecorder.pcm";
        short[] data = new short[blockSize_buffer];
        FileOutputStream os = null;
        try {
            // Opens in append mode when resuming. If the file cannot be opened, the loop still
            // runs, analysing and echoing without saving.
            os = new FileOutputStream(filename, resume);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // oknumber restarts with each recording, so the count requestResult sends covers only the
        // latest one. A recording resumed after a pause keeps its count and appends to its file.
        if (!resume) oknumber = 0;
        // A writer that a newer one has replaced stops too.
        while (isRecording == true && recordingThread == Thread.currentThread()) {
            // Blocks until up to 1024 samples arrive; bufferReadResult is the count read, which
            // onProgressUpdate and the echo below use.
            bufferReadResult = recorder.read(data, 0, blockSize_buffer);

            String ss = "";
            for (int kk = 0; kk < data.length; kk++)
                ss += data[kk] + ",";

            System.out.println("Record data sData size:" + data.length + "string:" + ss);

            // The analysis has to run before short2byte, which zeroes data as it converts it.
            onProgressUpdate(data);
            try {
                byte_data = short2byte(data);
                if (byte_data != null && byte_data.length > 0) {
                    // Writes the full block of 2048 bytes whatever count the read returned.
                    if (os != null) os.write(byte_data, 0, blockSize_buffer * BytesPerElement);

                    String sueBytes = "";
                    for (int k = 0; k < byte_data.length; k++)
                        sueBytes += byte_data[k] + ",";
                    System.out.println("Record data bData:" + sueBytes);

                    // The echo gets only the bytes actually read.
                    byte audiodata[] = new byte[bufferReadResult * BytesPerElement];
                    System.arraycopy(byte_data, 0, audiodata, 0, audiodata.length);
                    audioTrack.write(audiodata, 0, audiodata.length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            if (os != null) os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the recording thread for each block. It places the samples at even indices of a
     * 2048-entry buffer, scales the buffer to a peak of 1, applies the Hamming window, passes the
     * buffer through transformer.ft, and gives the result to DevuelveNota. A frequency above 50 Hz
     * is sent to mHandler as message 5, with text such as "A (440 Hz)".
     */
    private void onProgressUpdate(short[]... toTransform) {
        Log.d(TAG, "onProgressUpdate  toTransform: " + toTransform + ",size:" + toTransform[0].length);
        double[] spectrum = new double[blockSize_fft];
        // A new transformer of size 2048 is built for every block.
        transformer = new RealDoubleFFT(blockSize_fft);
        // muestras reales en posiciones pares, parte imaginaria a cero
        for (int i = 0; i < bufferReadResult; i++) {
            spectrum[i * 2] = toTransform[0][i];
            spectrum[i * 2 + 1] = 0;
        }
        double maxValue = max(spectrum, 0, blockSize_fft).valor;
        promedio(spectrum);
        normaliza(spectrum);
        varianza(spectrum);
        double[] hammingData = aplicaHamming(spectrum);
        transformer.ft(hammingData);
        DevuelveNota(hammingData);
        Log.d(TAG, "onProgressUpdate  freq_asociada: " + freq_asociada);
        if (freq_asociada > MIN_FREQUENCY) {
            String pitchsing = BuscaNota(CalculaIndice(freq_asociada)) + " (" + df1.format(freq_asociada) + " Hz)";
            Log.d(TAG, "onProgressUpdate  pitchsing: " + pitchsing);
            Message message = Message.obtain();
            message.what = 5;
            message.obj = pitchsing;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Main-thread handler that turns the numbered messages from timers, worker threads and network
     * callbacks into view changes. Case numbers are shared with their senders, so a new message
     * type needs a free number.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1: the elapsed seconds in obj, shown against the part duration, both as mm:ss.
                case 1:
                    int acurrent = (int) msg.obj;
                    int durationa = (int) partdata.getPartduration();
                    acurtime.setText(calculateTime(acurrent));
                    atottime.setText(calculateTime(durationa));
                    break;
                // 2: a counter reached the part duration. Only recorder parts act on it, stopping
                // the microphone and moving on; clip parts move on from amp's completion instead.
                case 2:
                    if (partdata.getPlayertype().equals("ezrecorder")) {
                        playactionbnt.setVisibility(View.INVISIBLE);
                        stopRecord();
                        handlecallback();
                    }
                    break;
                // 3: one segment of the result line; step 0 restarts it at (0, 250).
                case 3:
                    int step = (int) msg.obj;
                    if (step == 0) {
                        x = 0;
                        y = 0;
                        nextX = 0;
                        nextY = 250;
                        startY = nextY;
                    }
                    // Only the pass where a equals step acts. It draws from the previous end point
                    // to one 100 px further right at a random height: even steps end up to 249 px
                    // below the 250 px line, odd steps up to 249 px above it, and step 9 ends on
                    // it, so ten steps span 1000 px.
                    for (int a = 0; a < 10; a++) {
                        if (a == step) {
                            x = nextX;
                            y = nextY;
                            nextX = x + 100;
                            Random random = new Random();
                            int rand = random.nextInt(250);
                            if ((a + 2) % 2 == 0) {
                                nextY = startY + rand;
                            } else {
                                nextY = startY + rand * -1;
                            }
                            if (a == 9) nextY = startY;
                        }
                    }
                    scanArealayout.setVisibility(View.VISIBLE);
                    UniformLine v = new UniformLine(PracticeActivity.this, x, y, nextX, nextY);
                    scanArealayout.addView(v);
                    // After the last segment the sweep starts, and it requests the report.
                    if (step == 9) scanResult();
                    break;
                // 4 and 13 end the sweep; 4 carries the report body.
                case 4:
                case 13:
                    // scanResult ran at step 9, three seconds before the request was sent, so
                    // scanAnim is set by now.
                    scanAnim.cancel();
                    scanAnim = null;
                    scanline = null;
                    scanArealayout.removeAllViews();
                    scanArealayout.setVisibility(View.INVISIBLE);
                    // 13: the report request failed, so the sweep stops and no score is shown.
                    if (msg.what == 13) {
                        Toast.makeText(PracticeActivity.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    scoreArea.setVisibility(View.VISIBLE);
                    loadResult(msg);
                    break;
                // 5: pitch text from onProgressUpdate; ffttext is looked up in initRecorder.
                case 5:
                    String info = (String) msg.obj;
                    ffttext.setText(info);
                    break;
                // 6: starts a clip part's visualizer or note curve and its second counter, the
                // same steps amp's prepared listener posts.
                case 6:
                    if (partdata.getPlayertype().equals("ezplayer")) {
                        if (partdata.getCurvetype() == 1) {
                            fftAction();
                        }
                        if (partdata.getCurvetype() == 2) {
                            runNotesCurve();
                        }
                        playtimecounter();
                    }
                    break;
                // 7: a note item from moveThread that has reached the start line. With a label,
                // the note is child 1; otherwise getChildAt(1) is null and sub falls back to child
                // 0. The note turns red and its key is marked, and a txt_lianxi label also
                // animates tipchang.
                case 7:
                    LinearLayout item = (LinearLayout) msg.obj;
                    msg.obj = null;
                    TextView sub = (TextView) item.getChildAt(1);
                    TextView main = (TextView) item.getChildAt(0);
                    if (sub == null) sub = main;
                    sub.setTextColor(Color.parseColor("#ff0000"));
                    sub.setBackground(highnotedraw);
                    highlightNote(sub.getText().toString());
                    if (main.getText().equals(getString(R.string.txt_lianxi))) {
                        tipchang = PracticeActivity.this.findViewById(R.id.tipchang);
                        tipChangAction(tipchang);
                    }
                    break;
                // 8: a 3-2-1 countdown over a start clip. The text starts off screen at x =
                // −10000; the first tick only centres it (message 10), and later ticks step it to
                // 2 and 1 and then hide it (messages 9 and 11). E.g. for a 3000 ms clip the ticks
                // come at 900, 1500, 2100 and 2700 ms. clipthird must exceed 400 ms, since Timer
                // rejects a period of 0 or less.
                case 8:
                    readytext.setVisibility(View.VISIBLE);
                    readytext.setX(-10000);
                    readytext.setText("3");
                    long clipthird = amp.getDuration() / 3;
                    readytimer = new Timer();
                    readytimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            if (readytext.getX() < 0) {
                                message.what = 10;
                                mHandler.sendMessage(message);
                            } else {
                                if (readytext.getText().toString().contains("3")) {
                                    message.what = 9;
                                    message.obj = "2";
                                    mHandler.sendMessage(message);
                                } else if (readytext.getText().toString().contains("2")) {
                                    message.obj = "1";
                                    message.what = 9;
                                    mHandler.sendMessage(message);
                                } else if (readytext.getText().toString().contains("1")) {
                                    message.obj = "";
                                    message.what = 11;
                                    mHandler.sendMessage(message);
                                    readytimer.cancel();
                                }
                            }
                        }
                    }, clipthird - 100, clipthird - 400);
                    break;
                case 9:
                    String numbertext = (String) msg.obj;
                    readytext.setText(numbertext);
                    break;
                case 10:
                    readytext.setX(getScreenWidth() / 2 - readytext.getWidth() / 2);
                    break;
                case 11:
                    readytext.setVisibility(View.INVISIBLE);
                    break;
                // 12: nudges the strip scroll by 1 px and counts it in movestep.
                case 12:
                    movestep += 1;
                    notescrollview.scrollBy(1, 0);
                    Log.d(TAG, "handleMessage: =>" + movestep);
                    break;
            }
        }
    };

    /**
     * Polls the note animation every 2 ms while amp plays, reading the strip's current x
     * translation from the transformation matrix. When the negated offset equals a key in noteMap,
     * it sends that note's view to mHandler as message 7. The match is exact, so a note is
     * highlighted only when a sample falls on its pixel offset.
     */
    class moveThread extends Thread {
        @Override
        public void run() {
            moveWorking = true;
            while (amp.isPlaying()) {
                Transformation transf = new Transformation();
                noteAnim.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transf);
                Matrix matr = transf.getMatrix();
                float transfX[] = new float[9];
                matr.getValues(transfX);
                // Value 2 of the matrix is the x translation. The cast applies before the sign
                // change, so −123.7 becomes 123.
                movestep = (int) transfX[2] * -1;
                Log.d(TAG, "run: movethread=>" + movestep);
                if (noteMap.get(movestep) != null) {
                    int curind = noteMap.get(movestep);
                    Log.d(TAG, "run: movethread ok=>" + movestep);
                    LinearLayout item = (LinearLayout) rightnoteslayout.getChildAt(curind);
                    Message msg = Message.obtain();
                    msg.obj = item;
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Restarts the once-a-second counter for clip parts. Ticks count only while amp plays, so a
     * pause freezes the count. Each tick sends the new second as message 1, and once the count
     * reaches the part duration it sends 2 and stops; e.g. duration 10 gives seconds 1 to 10, then
     * 2 on the next tick during playback.
     */
    private void playtimecounter() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }
        playTimer = new Timer();
        curTimePosition = 0;
        playTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (amp.isPlaying()) {
                    Message msg = Message.obtain();
                    int durationi = (int) partdata.getPartduration();
                    if (curTimePosition >= durationi) {
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                        playTimer.cancel();
                        playTimerTask.cancel();
                    } else {
                        curTimePosition++;
                        msg.what = 1;
                        msg.obj = curTimePosition;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        };
        playTimer.schedule(playTimerTask, 0, 1000);
    }

    /**
     * The same counter for recorder parts, but it ticks whether or not the recorder is paused, so
     * the recording ends about partduration seconds after it starts; e.g. duration 10 sends 1 to
     * 10 at 0–9 s and 2 at 10 s.
     */
    private void recordtimecounter() {
        isRecording = true;
        if (recorderTimer != null) {
            recorderTimer.cancel();
            recorderTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        recorderTimer = new Timer();
        curTimePosition = 0;
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                int durationi = (int) partdata.getPartduration();
                if (curTimePosition >= (durationi)) {
                    msg.what = 2;
                    mHandler.sendMessage(msg);
                    recorderTimer.cancel();
                    recordTimerTask.cancel();
                } else {
                    curTimePosition++;
                    msg.what = 1;
                    msg.obj = curTimePosition;
                    mHandler.sendMessage(msg);
                }
            }
        };
        recorderTimer.schedule(recordTimerTask, 0, 1000);
    }

    /**
     * Adds the spectrum view once, half the screen wide and 200 px tall, centred in the panel;
     * fftAction uses it.
     */
    private void initVisualizerView() {
        if (mVisualizerView == null) {
            int svw = screenWidth / 2;
            mVisualizerView = new VisualizerView(this);
            RelativeLayout.LayoutParams vllp = new RelativeLayout.LayoutParams(svw, 200);
            vllp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVisualizerView.setLayoutParams(vllp);
            soundviewlayout.addView(mVisualizerView);
        }
    }

    /**
     * Attaches a Visualizer to the session of whatever plays the sound, delivering FFT captures to
     * mVisualizerView at the largest capture size and the highest rate the device allows. A
     * visualizer that already exists is kept, so after endPlaying releases it the next call builds
     * one for the new session. Capture is enabled only for curve type 1.
     */
    private void fftAction() {

        mVisualizerView.setVisibility(View.VISIBLE);
        if (partdata.getPlayertype().equals("ezrecorder")) {
            ampSessionid = audioTrack.getAudioSessionId();
            Log.d(TAG, "fftAction: ampSessionid ezrecorder" + ampSessionid);
        } else if (partdata.getPlayertype().equals("ezplayer")) {
            ampSessionid = amp.getAudioSessionId();
            Log.d(TAG, "fftAction: ampSessionid ezplayer" + ampSessionid);
        }
        try {
            if (mVisualizer == null) {
                mVisualizer = new Visualizer(ampSessionid);
                Log.d(TAG, "fftAction: mVisualizer" + mVisualizer);
                mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    }

                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                        mVisualizerView.updateVisualizer(bytes);
                    }
                }, Visualizer.getMaxCaptureRate(), false, true);

                if (partdata.getCurvetype() == 1) {
                    mVisualizer.setEnabled(true);
                } else {
                    mVisualizer.setEnabled(false);
                }
            }
        } catch (Exception e) {
            // Errors from creating or configuring the visualizer are printed, and the part goes on
            // without it.
            e.printStackTrace();
        }
    }

    /**
     * Prepares a recorder part: it shows the panel, creates a microphone recorder and a streaming
     * track at 8000 Hz 16-bit with the minimum buffer sizes, and starts recording. The track plays
     * each block back, and its session is the one the visualizer watches. For ezrecorder, a
     * positive record duration becomes the part duration at which recordtimecounter stops.
     */
    private void initRecorder() {

        setupSoundviewLayout();
        initVisualizerView();
        ffttext = findViewById(R.id.ffttext);
        bufferSize = AudioRecord.getMinBufferSize((int) RATE, channelConfiguration, audioEncoding);
        playbufferSize = AudioTrack.getMinBufferSize((int) RATE, channelConfiguration, audioEncoding);
        // An earlier recorder part's recorder and track are let go before new ones take the
        // microphone.
        if (recorder != null) recorder.release();
        if (audioTrack != null) audioTrack.release();
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, (int) RATE, channelConfiguration, audioEncoding, bufferSize);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, (int) RATE, channelConfiguration, audioEncoding, playbufferSize, AudioTrack.MODE_STREAM);
        // The echo plays at a tenth of full volume.
        audioTrack.setStereoVolume(0.1f, 0.1f);

        if (partdata.getPlayertype().equals("ezplayer")) {
            startRecord();
        }
        if (partdata.getPlayertype().equals("ezrecorder")) {
            if (partdata.getRecordduration() > 0) partdata.setPartduration(partdata.getRecordduration());
            startRecord();
            recordtimecounter();
        }
    }

    /**
     * Converts 16-bit samples to little-endian bytes, low byte first, e.g. 4660 (0x1234) → 0x34,
     * 0x12 and −2 → −2, −1. As a side effect it sets every input sample to 0.
     */
    private byte[] short2byte(short[] data) {
        int i, sh;
        byte[] result = new byte[data.length * 2];
        for (i = 0; i < data.length; i++) {
            sh = i * 2;
            result[sh] = (byte) (data[i] & 0x00FF);
            result[sh + 1] = (byte) (data[i] >> 8);
            data[i] = (short) 0;
        }
        return result;
    }

    /**
     * Stops the microphone and the echo track; clearing isRecording and recordingThread ends the
     * writer loop, which then closes the file.
     */
    public void stopRecord() {
        if (recorder != null) {
            isRecording = false;
            recorder.stop();
            recordingThread = null;
            audioTrack.stop();
        }
    }

    /**
     * Builds one card per bottom part: a hidden triangle marker above a rounded button showing the
     * part's intro. Tapping a card stops what is playing and jumps to that part's loopnumber as
     * the index into partDataList.
     */
    private void loadBottomview() {
        partcardscrollview = findViewById(R.id.partcardscrollview);
        LinearLayout carditemlayout = findViewById(R.id.carditemlayout);
        for (int j = 0; j < onbottompartDataList.size(); j++) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            int index = j;
            ImageView sanjiaoimg = new ImageView(this);
            sanjiaoimg.setImageResource(R.mipmap.sanjiao);
            Button keybnt = new Button(this);
            String txt = onbottompartDataList.get(j).getIntro();
            keybnt.setAllCaps(false);
            int itemloopnumber = onbottompartDataList.get(j).getLoopnumber();
            keybnt.setText(txt);
            keybnt.setTextColor(Color.parseColor("#ffffff"));
            keybnt.setTextSize(12);
            keybnt.setTag(index);
            LinearLayout.LayoutParams sqaparam = new LinearLayout.LayoutParams(cardwidth, cardheight);
            // There is no bottom margin; the left and right gaps give the cardwidth + 2·cardgap
            // spacing that showGuide uses.
            sqaparam.setMargins(cardgap, cardgap, cardgap, 0);
            keybnt.setLayoutParams(sqaparam);
            GradientDrawable boddrawable = new GradientDrawable();
            boddrawable.setShape(GradientDrawable.RECTANGLE);
            boddrawable.setCornerRadius(30);
            boddrawable.setColor(Color.parseColor("#141722"));
            boddrawable.setStroke(2, Color.parseColor("#22252B"));
            keybnt.setBackground(boddrawable);
            keybnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item_loop = itemloopnumber;
                    endPlaying();
                    playlesson();
                }
            });
            sanjiaoimg.setVisibility(View.INVISIBLE);
            item.addView(sanjiaoimg);
            item.addView(keybnt);
            carditemlayout.addView(item);
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_RUNTIME_PERMISSION);
    }

    /**
     * Completes what playlesson skipped for lack of the microphone permission: ezplayer parts
     * prepare their clip, and other parts set up the recorder. A refusal shows a dialog that leads
     * to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RUNTIME_PERMISSION) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                showUselessAlert();
            } else {
                if (partdata.getPlayertype().equals("ezplayer")) {
                    filepath = getFilesDir() + "/class/1/" + partdata.getUnitid() + "/sound/" + partdata.getSound();
                    try {
                        amp.reset();
                        amp.setDataSource(filepath);
                        amp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    initRecorder();
                }
            }
        }
    }

    /**
     * Its button opens the system settings page for this app, where the permission can be granted.
     */
    public void showUselessAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.txt_tip));
        alertDialog.setMessage(getString(R.string.txt_request_micphone));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    TextView ffttext;

    /**
     * Back arrow: the seek listener is removed and isChanging set before the player stops; then
     * playback ends, the check-in is sent and the screen closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                if (videoplaybar != null) {
                    videoseekbar.setOnSeekBarChangeListener(null);
                    isChanging = true;
                }
                endPlaying();
                submitCheckIn();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Resumes a clip paused while the screen was away by tapping the play button in code, so the
     * button's handler also restarts the note animation and updates the icon.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isCurrentRunningForeground = isRunningForeground(this);
        Log.d(TAG, "切到前台 activity process");
        if (amp != null) {
            if (amp.getCurrentPosition() > 0) {
                playactionbnt.callOnClick();
            }
        }
    }
    /**
     * Pauses a playing clip the same way when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isCurrentRunningForeground = isRunningForeground(this);
        if (amp != null) {
            if (amp.isPlaying()) {
                playactionbnt.callOnClick();
            }
        }
    }

    /**
     * True when a running process of this app has foreground importance; false for an empty or
     * null process list.
     */
    public boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();

        if (procInfos != null && procInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    Log.d(TAG, "切到前台");
                    return true;
                }
            }
        }
        Log.d(TAG, "切到后台");
        return false;
    }

    /**
     * Called from handlecallback at the end of the lesson and from the back arrow; the callbacks
     * run on OkHttp's threads and only log the result.
     */
    private void submitCheckIn() {
        // 如果用户已登录且今天还没打卡
        if (userDatas.getUserid() > 0 && !hasCheckedInToday) {
            hasCheckedInToday = true; // 标记为已提交，防止重复执行
            String url = ResangUtil.getDomain(this) + "/api/do_checkin.php";
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("userid", userDatas.getUserid() + "")
                    .add("version", getString(R.string.appversion))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // 访问失败（例如网络错误），记录日志
                    Log.e(TAG, "打卡请求失败: " + e.getMessage());
                    // 重置标志，以便下次可以重试
                    hasCheckedInToday = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // 处理服务器响应，记录日志
                    Log.d(TAG, "打卡响应成功: " + response.body().string());
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // The video player is released and nulled here; the surface callbacks check mp for null
        // and return.
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.pause();
                videoplaybnt.setBackgroundResource(R.mipmap.part_play);
                mPosition = mp.getCurrentPosition();
            }
            mPlaying = false;
            mp.release();
            mp = null;
        }
        // The clip player, the microphone, the echo track, the visualizer and the timers go with
        // the screen. recorder is cleared so a later stopRecord leaves it alone.
        amp.release();
        isRecording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
            audioTrack.release();
        }
        if (mVisualizer != null) mVisualizer.release();
        if (mTimer != null) mTimer.cancel();
        if (readytimer != null) readytimer.cancel();
        if (scrollTimer != null) scrollTimer.cancel();
        if (playTimer != null) playTimer.cancel();
        if (recorderTimer != null) recorderTimer.cancel();
        if (lineTimer != null) lineTimer.cancel();
        super.onDestroy();
    }

    /**
     * Ties video playback to the SurfaceView's surface: the video starts when the surface is
     * created and stops, remembering its position, when the surface is destroyed.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mp == null) return;
            // The first surface for a part starts from mPosition; a surface recreated after being
            // destroyed resumes from the saved position and then clears it.
            if (!hasActiveHolder) {
                play(mPosition);
                hasActiveHolder = true;
            }
            if (mPosition > 0) {
                play(mPosition);
                mPosition = 0;
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mp == null) return;

            if (mp.isPlaying()) {
                mPosition = mp.getCurrentPosition();
                mp.stop();
                videoplaybnt.setBackgroundResource(R.mipmap.part_play);

            }
        }

        /**
         * Reloads filepath into mp on this surface; PreparedListener starts playback and seeks to
         * position. Errors are printed and leave the video stopped.
         */
        private void play(final int position) {
            try {
                mp.reset();
                mp.setDisplay(surfaceVideoPlayer.getHolder());
                mp.setVolume(1f, 1f);
                mp.setDataSource(filepath);
                mp.prepare();
                mp.setOnBufferingUpdateListener(new BufferingUpdateListener());
                mp.setOnPreparedListener(new PreparedListener(position));
                mp.setOnCompletionListener(new CompletionListener());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the video ends, it rewinds, resets the bar and lets handlecallback choose the next
     * step.
     */
    private final class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
            mPlaying = false;
            videoseekbar.setProgress(0);
            videoplaybnt.setBackgroundResource(R.mipmap.part_play);

            handlecallback();

        }
    }

    /**
     * Starts the video once prepared. It records the length in whole seconds as the part duration
     * (e.g. 95 500 ms → 95), sets the seek bar range in milliseconds, updates the bar every second
     * while playing and not being dragged, and then seeks to the saved position, if any.
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int position;

        public PreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            if (mediaPlayer != null) {
                partdata.setPartduration(mediaPlayer.getDuration() / 1000);
                mPlaying = true;
                isChanging = false;
                mediaPlayer.start();
                videoplaybar.setVisibility(View.VISIBLE);
                videoplaybnt.setBackgroundResource(R.mipmap.part_pause);
                videoseekbar.setMax(mediaPlayer.getDuration());

                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (isChanging) return;
                        if (mediaPlayer != null) {
                            if (videoseekbar != null) {
                                if (mediaPlayer != null) {
                                    if (mPlaying) videoseekbar.setProgress(mediaPlayer.getCurrentPosition());
                                }
                            }
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);

                if (position > 0) mediaPlayer.seekTo(position);
            }
        }
    }

    private final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        }
    }

    /**
     * Creates the clip player amp with the listeners that drive clip parts, the video player mp
     * with its surface callback, and the shared play/pause button. It must run before playlesson,
     * which only sets data sources and prepares.
     */
    private void initPlayer() {
        amp = new MediaPlayer();
        amp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                // The part duration becomes the clip length in whole seconds, which the counters
                // and the note animation use.
                partdata.setPartduration(amp.getDuration() / 1000);
                amp.setVolume(1f, 1f);
                mediaPlayer.start();

                // Start clips run the countdown; ezplayer clips open the panel and then start the
                // visualizer or note curve and the second counter.
                if (partdata.getType().contains("start")) {
                    Message msg = Message.obtain();
                    msg.what = 8;
                    mHandler.sendMessage(msg);
                } else if (partdata.getPlayertype().equals("ezplayer")) {
                    setupSoundviewLayout();
                    // Posted with no delay, so it runs as a later main-thread message after
                    // setupSoundviewLayout has shown the views.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (partdata.getCurvetype() == 1) {
                                initVisualizerView();
                                fftAction();
                            }
                            if (partdata.getCurvetype() == 2) {
                                runNotesCurve();
                            }
                            playtimecounter();
                        }
                    }, 0);
                }
            }
        });

        amp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Stop and reset so the next part can set a new source; a visible panel is closed
                // through endPlaying, and handlecallback then decides what follows.
                mediaPlayer.stop();
                mediaPlayer.reset();
                if (partdata.getPlayertype().equals("ezplayer"))
                    if (partdata.getCurvetype() == 2)
                        if (scrollTimer != null) scrollTimer.cancel();

                if (soundviewlayout != null && soundviewlayout.getVisibility() == View.VISIBLE) {
                    endPlaying();

                }
                handlecallback();
            }
        });

        surfaceVideoPlayer.getHolder().setKeepScreenOn(true);// 保持屏幕常亮
        surfaceVideoPlayer.getHolder().addCallback(new SurfaceCallback());
        mp = new MediaPlayer();
        playactionbnt = findViewById(R.id.playactionbnt);
        // One button serves both panel modes: in recorder parts it pauses and resumes the
        // microphone, and in clip parts it pauses and resumes amp and the note strip.
        playactionbnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partdata.getPlayertype().equals("ezrecorder")) {
                    if (isRecording) {
                        // Clearing isRecording ends the writer loop, which closes the file; the
                        // echo track is left running.
                        recorder.stop();
                        isRecording = false;
                        playactionbnt.setBackgroundResource(R.mipmap.part_play);
                    } else {
                        recorder.startRecording();
                        isRecording = true;
                        // The writer ended at pause; a new one goes on with the same file and count.
                        startWriter(true);
                        playactionbnt.setBackgroundResource(R.mipmap.part_pause);
                    }
                } else {
                    if (amp.isPlaying()) {
                        amp.pause();
                        playactionbnt.setBackgroundResource(R.mipmap.part_play);
                        // translationX holds the strip at the last offset moveThread read, which
                        // is where resumeNoteAnima starts from.
                        if (noteAnim != null) {
                            noteAnim.cancel();
                            rightnoteslayout.setTranslationX(movestep * -1);
                        }
                    } else {
                        amp.start();
                        if (partdata.getCurvetype() == 2) {
                            resumeNoteAnima();
                        }
                        playactionbnt.setBackgroundResource(R.mipmap.part_pause);
                    }
                }
            }
        });
    }

    private List<String> checkMoveArr;

    /**
     * Reads the display width in pixels at call time; screenWidth is the value taken once in
     * initconfig.
     */
    private int getScreenWidth() {
        return ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        return ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * End points of the result line's segments, updated by mHandler's case 3; 250 is the centre
     * height the line returns to.
     */
    int x = 0;
    int y = 0;
    int nextX = 0;
    int nextY = 250;
    int startY = 250;


}
