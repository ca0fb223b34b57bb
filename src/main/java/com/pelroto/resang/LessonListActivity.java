/*
 * Loads the lesson catalogue from the server and shows one row per class. Tapping a class builds
 * its units and parts from the saved JSON reply, then either posts a paid order to WechatPayUtil
 * or continues for free. The free path opens a web page or downloads and unzips the first unit's
 * archive before starting PracticeActivity. OkHttp callbacks run on background threads and only
 * post codes to mHandler, which does every UI step on the main thread. Work flows in order:
 * onCreate, getListViewData, message 1, a row tap, then downloadFile, upZipFile, message 7 and
 * gotoPartActivity.
 */
package com.pelroto.resang;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelroto.resang.adapter.VideoClasslistAdapter;
import com.heynchy.wechatpay.paylibs.PrepayOrderListener;
import com.heynchy.wechatpay.paylibs.Utils.WechatPayUtil;
import com.heynchy.wechatpay.paylibs.bean.PrepayIdInfo;

import data.ClassDatas;
import data.PartDatas;
import data.UnitDatas;
import data.UserDatas;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonListActivity extends InitTabActivity {
    private ArrayList classDataList;
    /**
     * Shared ClassDatas instance from onCreate, overwritten with the tapped class's id, price,
     * name, lesson URL and type on each tap.
     */
    private ClassDatas classDatas;
    private UserDatas userDatas;
    /**
     * Scratch objects that each loop iteration replaces with a new UnitDatas or PartDatas before
     * filling it.
     */
    private UnitDatas unitDatas;
    private PartDatas partDatas;
    /**
     * Every part of the tapped class, in the order of the server's "data" array; sent to
     * PracticeActivity as a Serializable extra.
     */
    private ArrayList<PartDatas> partDataList;
    /**
     * Parts whose "onbottom" is 1; these are the same objects that sit in partDataList.
     */
    private ArrayList<PartDatas> onbottompartDataList;
    /**
     * Units whose "class" equals the tapped class; only element 0 is used for pay checks, paths
     * and navigation.
     */
    private ArrayList<UnitDatas> unitDataList;
    private String curUnitKey;
    /**
     * The whole lesson reply from message 1, kept so that each later tap can read its "data"
     * object again.
     */
    private JSONObject jsonObject;
    private ProgressBar progressBar;
    String language;
    /**
     * Base URL from ResangUtil.getDomain; the lessons, order and notify endpoints are all built on
     * it.
     */
    private static String domain;
    /**
     * Download overlay; the bar and percent text are looked up in downloadFile, which runs before
     * any message 6 can arrive.
     */
    private LinearLayout downloadlayout;
    private ProgressBar downloadprogressBar;
    private TextView downloadpercent;
    /**
     * chooseclassid is the tapped class's id as text; chooseunitid is the first matching unit's
     * unitnum as text.
     */
    private String chooseclassid,chooseunitid;
    private float localversion;

    /**
     * Created on the main thread, so this handler runs on the UI looper. The OkHttp callbacks run
     * on background threads and pass their results here by message code: 0 for a failed list
     * request, 1 for the lesson JSON, 2 for an order reply, 6 for download percent, 7 for
     * unzip finished, and 8 for a failed order request, download or unzip.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failed list request is ignored here, so the list stays empty and no retry is
                // made.
                case 0:
                    break;
                case 1:
                    String ret = msg.obj.toString();
                    // Fresh lists are made for each lesson reply; the row listener below works on
                    // these fields, not on local copies.
                    partDataList = new ArrayList<>();
                    onbottompartDataList = new ArrayList<>();
                    try {
                        jsonObject = new JSONObject(ret);
                        if (jsonObject.get("class").toString() == "null") return;
                        final JSONArray classArray = (JSONArray) jsonObject.get("class");
                        final JSONArray jsonunitArray = (JSONArray) jsonObject.get("unit");
                        final JSONObject userObject=(JSONObject) jsonObject.get("user");
                        // classids is a comma-separated list of bought class ids; for example
                        // "3,7" becomes ["3","7"]. When it is "null", the array already in
                        // UserDatas is kept.
                        String classids = userObject.getString("classids");
                        if(!classids.equals("null")) {
                           final String[] buyedclassarr = userObject.getString("classids").split(",");
                           userDatas.setBuyedclassarr(buyedclassarr);
                        }
                        unitDataList = new ArrayList<>();
                        // This local list shadows the field of the same name; the adapter gets the
                        // raw class objects in classArray order.
                        final ArrayList<JSONObject> classDataList = new ArrayList<>();
                        for (int i = 0; i < classArray.length(); i++) {
                            classDataList.add( (JSONObject) classArray.get(i));
                        }
                        VideoClasslistAdapter classdataAdapter = new VideoClasslistAdapter(
                                LessonListActivity.this, classDataList);
                        final ListView classListView = findViewById(R.id.lesson_list_view);
                        classListView.setAdapter(classdataAdapter);
                        // The position of the tapped row is used directly as an index into
                        // classArray, since the adapter holds the classes in that same order.
                        classListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // The lists are cleared first so that a second tap does not
                                    // add the new class's units and parts to those of the previous
                                    // class.
                                    onbottompartDataList.clear();
                                    unitDataList.clear();
                                    partDataList.clear();
                                    JSONObject classObject = (JSONObject) classArray.get(position);
                                    chooseclassid = classObject.getString("classid");
                                    // Requires classid to be numeric text; it is parsed again at
                                    // each unit comparison below.
                                    Integer classid = Integer.valueOf(classObject.getString("classid"));
                                    classDatas.setClassid(classid);
                                    classDatas.setPrice(classObject.getString("price"));
                                    classDatas.setClassname(classObject.getString("classname"));
                                    classDatas.setLessonurl(classObject.getString("lessonurl"));
                                    classDatas.setType(classObject.getString("type"));

                                    // Keeps only units of the tapped class; for example,
                                    // chooseclassid "5" keeps objects whose "class" is 5. A
                                    // UnitDatas is created on every pass, even when it is not
                                    // added.
                                    for (int j = 0; j < jsonunitArray.length(); j++) {
                                        unitDatas = new UnitDatas();
                                        JSONObject onunitobject = (JSONObject) jsonunitArray.get(j);
                                        if(onunitobject.getInt("class")==Integer.valueOf(chooseclassid)){
                                        unitDatas.setUnitid(onunitobject.getInt("unit"));
                                        unitDatas.setUnitnum(onunitobject.getInt("unitnum"));
                                        unitDatas.setClassid(onunitobject.getInt("class"));
                                        unitDatas.setUnitname(onunitobject.getString("unitname"));
                                        unitDatas.setDownloadfile(onunitobject.getString("download_file"));
                                        unitDatas.setDownloadlocalpath(onunitobject.getString("unzippath"));
                                        unitDatas.setClasspath(onunitobject.getString("path"));
                                        unitDatas.setImgpath(onunitobject.getString("img_unit_cover"));
                                        unitDatas.setNeedpay(onunitobject.getInt("needpay"));
                                        unitDatas.setVersion(onunitobject.getString("version"));
                                        unitDataList.add(unitDatas);
                                       }
                                    }

                                    // Requires at least one unit for the class; the first unit's
                                    // unitnum becomes the "unitid" extra.
                                    chooseunitid = String.valueOf(unitDataList.get(0).getUnitnum());

                                    // "data" maps each class id, as a string key, to that class's
                                    // array of part objects.
                                    JSONObject jsonDataList = (JSONObject) jsonObject.get("data");
                                    JSONArray partsArray = (JSONArray) jsonDataList.get(chooseclassid);
                                    Log.d("xx", "jsonDataList: "+jsonDataList);
                                    for (int i = 0; i < partsArray.length(); i++) {
                                        partDatas = new PartDatas();
                                        JSONObject onepartobject = (JSONObject) partsArray.get(i);
                                        partDatas.setPartid(onepartobject.getInt("partid"));
                                        partDatas.setUnitid(onepartobject.getInt("unitid"));
                                        partDatas.setBottomid(onepartobject.getInt("onbottom"));
                                        partDatas.setType(onepartobject.getString("type"));
                                        partDatas.setPlayertype(onepartobject.getString("player_type"));
                                        partDatas.setText(onepartobject.getString("text"));
                                        partDatas.setIntro(onepartobject.getString("intro"));
                                        partDatas.setSound(onepartobject.getString("sound"));
                                        partDatas.setVideourl(onepartobject.getString("videourl"));
                                        partDatas.setGuidetype(onepartobject.getString("guide_type"));
                                        partDatas.setGuidetext(onepartobject.getString("guide_text"));
                                        partDatas.setGuideclosewintext(onepartobject.getString("guide_closewin_text"));
                                        partDatas.setGuideitemindex(onepartobject.getInt("guide_text_bntidx"));
                                        partDatas.setGuideshowposition(onepartobject.getString("guide_show_time"));
                                        partDatas.setCurvetype(onepartobject.getInt("wave_curve_type"));
                                        partDatas.setNotegroupnum(onepartobject.getInt("note_group_number"));
                                        partDatas.setCurvestartfreq(onepartobject.getString("curve_start_freq"));
                                        partDatas.setCurveendfreq(onepartobject.getString("curve_end_freq"));
                                        partDatas.setAdjust(onepartobject.getString("adjust"));
                                        partDatas.setStartleft(onepartobject.getInt("startleft"));
                                        partDatas.setNotewidth(onepartobject.getInt("notewidth"));
                                        partDatas.setAdjustspeedwidth(onepartobject.getInt("adjustspeedwidth"));
                                        partDatas.setSpeed(onepartobject.getInt("speed"));
                                        // Numeric fields arrive as text and are parsed with
                                        // Float.valueOf; for example, "0.5" gives 0.5f, and text
                                        // that is not a number throws NumberFormatException.
                                        String notelengstr = onepartobject.getString("noteleng");
                                        if (notelengstr != null) partDatas.setNoteleng(Float.valueOf(notelengstr));
                                        String lowfreqstr = onepartobject.getString("low_freq");
                                        String maxfreqstr = onepartobject.getString("max_freq");
                                        String lowvolstr = onepartobject.getString("low_vol");
                                        if (lowfreqstr != null)
                                            partDatas.setLow_freq(Float.valueOf(lowfreqstr));
                                        if (maxfreqstr != null)
                                            partDatas.setMax_freq(Float.valueOf(maxfreqstr));
                                        if (lowvolstr != null)
                                            partDatas.setLow_vol(Float.valueOf(lowvolstr));

                                        partDatas.setRecordduration(Float.valueOf(onepartobject.getString("time")));

                                        partDataList.add(partDatas);
                                        // A bottom part keeps its index in the full list as its
                                        // loop number; for example, the third part gets 2.
                                        if (partDatas.getBottomid() == 1) {
                                            partDatas.setLoopnumber(i);
                                            onbottompartDataList.add(partDatas);
                                        }
                                    }

                                    // Payment is decided by the first unit only: any nonzero
                                    // needpay means paid.
                                    int needpayed = unitDataList.get(0).getNeedpay() == 0 ? 0 : 1;
                                    // A class found in the bought list is free whatever needpay
                                    // says; for example, bought ["3","7"] and class "7" give 0.
                                    if(userDatas.getBuyedclassarr()!=null&&userDatas.getBuyedclassarr().length>0&&Arrays.asList(userDatas.getBuyedclassarr()).contains(chooseclassid)){
                                        needpayed = 0;
                                    }

                                    // The paid path sends the order request; its reply comes back
                                    // as message 2 and a failure as message 8.
                                    if (needpayed == 1) {
                                        //wechat pay process
                                        String posturl = domain+"/api/wx_pay_new.php";
                                        final OkHttpClient orderClient = new OkHttpClient();
                                        // The order form carries the user id, the class id and the
                                        // app's market and version strings.
                                        RequestBody orderBody = new FormBody.Builder()
                                                .add("userid", ""+UserDatas.getInstance().getUserid())
                                                .add("format", "json")
                                                .add("classid", chooseclassid)
                                                .add("market", getString(R.string.appmarket))
                                                .add("version", getString(R.string.appversion))
                                                .build();
                                        Request orderRequest = new Request.Builder()
                                                .url(posturl)
                                                .post(orderBody)
                                                .build();
                                        orderClient.newCall(orderRequest).enqueue(new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                Message msg = Message.obtain();
                                                msg.what = 8;
                                                msg.obj = e.getMessage();
                                                mHandler.sendMessage(msg);
                                                Log.d("kok3http", "response: " + msg.obj);
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                Message message = Message.obtain();
                                                message.what = 2;// order
                                                // The body is read into a string here, on the OkHttp
                                                // thread, so the handler only gets plain text.
                                                message.obj = response.body().string();
                                                mHandler.sendMessage(message);
                                            }
                                        });
                                    } else {
                                        //free download and display classlist to part activity
                                        Log.d("literyclass","adb");
                                        // Classes whose type contains "literyclass" open their
                                        // lesson URL in a web view and skip any download.
                                        if(classDatas.getType().contains("literyclass")){
                                            gotoToWeb();
                                        }else{
                                            // All paths sit under the app's private files
                                            // directory. For example, an unzippath of "u1" gives
                                            // filesDir + "/u1/". The archive goes to the class
                                            // path folder.
                                            String unzippath = getFilesDir() + "/" + unitDataList.get(0).getDownloadlocalpath() + "/";
                                            String download_file =unitDataList.get(0).getDownloadfile();
                                            String savePath=getFilesDir() + "/" + unitDataList.get(0).getClasspath() + "/";
                                            // An existing unzip folder counts as already
                                            // downloaded, so the practice screen opens straight
                                            // away.
                                            if(!new File(unzippath).exists()){
                                                downloadFile(download_file, savePath,unzippath);
                                            } else{
                                                gotoPartActivity();
                                            }

                                        }

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:

                    // The order reply must hold an "order" object whose "out_trade_no" identifies
                    // the server's order.
                    final String orderret = msg.obj.toString();
                    JSONObject orderobject = null;
                    try {
                        orderobject = new JSONObject(orderret);
                        final JSONObject order = (JSONObject) orderobject.get("order");
                        // The pay utility is configured with the app, merchant and key values
                        // before the prepay order is created.
                        WechatPayUtil.initConfig(LessonListActivity.this,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_MCH_ID","YOUR_WECHAT_API_KEY");
                        // Price is converted to the smallest currency unit, rounded to the nearest
                        // one. For example, "12.50" becomes 1250 and "19.99" 1999. out_trade_no comes from the
                        // server's order reply, so the prepay order matches that order.
                        WechatPayUtil.createPrepayOrder(WechatPayUtil.getPreOrderInfo(classDatas.getClassname(), "" + Math.round(Double.valueOf(classDatas.getPrice()) * 100), order.getString("out_trade_no"), domain+"/api/goods_noti.php"), new PrepayOrderListener() {

                            @Override
                            public void Success(PrepayIdInfo bean) throws JSONException {
                                // A prepay id returned by createPrepayOrder is handed straight to
                                // WechatPayUtil.wechatPay.
                                WechatPayUtil.wechatPay(bean.getPrepay_id());
                            }

                            @Override
                            public void Faiulre(String errorMsg) {
                                // A failed prepay order is only logged; nothing is shown to the
                                // user.
                                Log.i("heyn1234", "生成订单ID失败： " + errorMsg);

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 6:
                    // obj is the boxed int percent posted by the download loop.
                    int progress = (int) msg.obj;
                    downloadprogressBar.setProgress(progress);
                    downloadpercent.setText(progress+"%");
                    break;

                case 7:
                    Log.d("literyclass","adb");
                    // After unzipping, the same type check as the free path picks between the web
                    // view and the practice screen.
                    if(classDatas.getType().contains("literyclass")) {
                        gotoToWeb();
                    }else{
                        gotoPartActivity();
                    }
                    // The overlay is hidden after the next activity is started, so it is gone when
                    // the user comes back.
                    downloadlayout.setVisibility(View.INVISIBLE);
                    break;
                case 8:
                    // Nothing is left half done: tapping the class again starts over.
                    downloadlayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(LessonListActivity.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        loadTab(2);
        // domain and language must be set before getListViewData, which uses them to build the
        // request.
        domain = ResangUtil.getDomain(this);
        language = ResangUtil.language;
        userDatas = UserDatas.getInstance();
        classDatas = ClassDatas.getInstance();
        progressBar = findViewById(R.id.progressBar);
        // Both the spinner and the download overlay start hidden; downloadFile shows the overlay.
        progressBar.setVisibility(View.INVISIBLE);
        downloadlayout = findViewById(R.id.downloadlayout);
        downloadlayout.setVisibility(View.INVISIBLE);
        getListViewData();
    }

    private void getListViewData() {
        // Posts the lesson request as a form; the reply is handled asynchronously through message
        // 1, or message 0 on failure.
        String posturl = domain + "/api/resang_get_lessons.php";
        final OkHttpClient httpClient = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder()
                .add("userid", ""+UserDatas.getInstance().getUserid())
                .add("format", "json")
                .add("market", getString(R.string.appmarket))
                .add("platform","android")
                .add("type","lesson")
                .add("version", getString(R.string.appversion))
                .add("lang", language)
                .build();
        Request request = new Request.Builder()
                .url(posturl)
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's thread pool, so this method returns at once.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = e.getMessage();
                mHandler.sendMessage(msg);
                Log.d("kok3http", "response: " + msg.obj.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = response.body().string();
                mHandler.sendMessage(message);
            }
        });

    }

    private void downloadFile(final String url,final String savePath,final String unzippath) {
        // The overlay is shown before any network work so that progress messages have something
        // visible to update.
        downloadlayout.setVisibility(View.VISIBLE);
        downloadprogressBar = findViewById(R.id.downloadprogressbar);
        downloadpercent= findViewById(R.id.downloadpercent);

        // Any earlier class folder is deleted first so that an old archive or earlier extraction
        // does not mix with the new one.
        if(new File(savePath).exists()){
            ResangUtil.deleteDirWithFile(new File(savePath));
        }
        // Only a freshly made directory leads to the request; if mkdirs returns false, the method
        // ends with the overlay still shown.
        boolean isCreated = new File(savePath).mkdirs();
        if(isCreated){
            Log.d("debug","-create savePath is:"+isCreated);
            // Longer timeouts than the default client's, which allows for large archives on slow
            // links.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(200, TimeUnit.SECONDS)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("debug","download onFailure  ");
                    mHandler.sendEmptyMessage(8);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    InputStream is = null;
                    // 40 KB is read per pass; each pass posts one progress message.
                    byte[] buf = new byte[40*1024];
                    int len = 0;
                    int progress = 0;
                    long sum = 0;
                    long total = 0;
                    FileOutputStream fos = null;
                    // The archive is always saved as sound.zip inside the class folder.
                    File file =new File(savePath, "sound.zip");
                    try {
                        is = response.body().byteStream();
                        // contentLength is -1 when the server sends no length.
                        total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Percent of the body received so far. For example, 512000 of 1024000
                            // bytes gives 50, and an unknown length (-1) gives 0. The finally block
                            // unzips only once this reaches 100, which the whole body does.
                            progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                            Message msg = Message.obtain();
                            msg.what = 6;
                            msg.obj = progress;
                            mHandler.sendMessage(msg);
                        }

                        fos.flush();
                        // After a full read, progress is set to 100 even when total was unknown,
                        // so the finally block goes on to unzip; an exception in the loop skips
                        // this line.
                        progress = 100;
                    } catch (Exception e) {
                        Log.d("debug", "download error 1 ");
                        // A read or write failure hides the overlay through message 8.
                        mHandler.sendEmptyMessage(8);
                        e.printStackTrace();
                    } finally {
                        // unzip once the whole file has arrived
                        if(progress>=100){

                            try{
                                Log.d("debug","-download progress:"+progress);
                                // Unzipping runs here on the OkHttp thread; upZipFile reports its
                                // own result through message 7 or 8.
                                upZipFile(file, savePath,unzippath);
                            }catch (Exception ee){
                                Log.d("debug","-download progress error:"+progress);
                                ee.printStackTrace();
                            }

                        }
                        // The streams are closed after unzipping; fos was already flushed before
                        // the unzip started.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                Log.d("debug", "download error 2 ");
                            }

                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                Log.d("debug", "download error 2 ");
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Extracts every entry that resolves inside folderPath, then deletes the archive and signals
     * message 7; an IOException removes unzippath again and signals message 8. The return value is
     * always 0, so callers cannot tell from it whether extraction succeeded.
     */
    public int upZipFile(File zipFile, String folderPath,String unzippath) throws Exception {
        ZipFile zfile=null;
        try {

            zfile = new ZipFile(zipFile);
            // Entries are visited in the archive's own order, so a directory entry is only made
            // before its files if it comes first.
            Enumeration zList=zfile.entries();
            ZipEntry ze=null;
            byte[] buf=new byte[4096];
            int readLen=0;
            Log.d("debug","zList: "+zList.hasMoreElements());
            while (zList.hasMoreElements()){
                ze=(ZipEntry)zList.nextElement();
                Log.d("debug","ze: "+ze);
                // Directory entries are made under folderPath with mkdir, which creates a single
                // level only.
                if(ze.isDirectory()){
                    String dirstr = folderPath + ze.getName();
                    // Entry names that resolve outside folderPath, such as "../x", are skipped and
                    // not extracted.
                    if(!isInsideFolder(folderPath, dirstr)){
                        Log.d("debug","skip unzip entry: "+ze.getName());
                        continue;
                    }
                    if(!(new File(dirstr)).exists()){
                        boolean created = new File(dirstr).mkdir();
                        Log.d("debug","create unzip child path: "+dirstr+"is:"+created);
                    }
                    continue;
                }
                // The unzip folder is made before the first file entry, with mkdir, so its parent
                // must already exist.
                File unzipdir = new File(unzippath);
                if(!unzipdir.exists()){
                    boolean created = unzipdir.mkdir();
                    Log.d("debug","create unzip path: "+unzippath+"is:"+created);
                }
                // Concatenating the ZipEntry uses its toString, which is the entry name; for
                // example, "/files/c/" + "a/b.mp3".
                String outPath=folderPath+ze;
                if(!isInsideFolder(folderPath, outPath)){
                    Log.d("debug","skip unzip entry: "+ze.getName());
                    continue;
                }
                Log.d("debug","unzip outpath is: "+outPath);
                // try-with-resources closes both streams after each entry, even when a read fails.
                try (OutputStream os=new BufferedOutputStream(new FileOutputStream(outPath));
                     InputStream is=new BufferedInputStream(zfile.getInputStream(ze))) {
                    // Each read asks for at most 1024 bytes, although buf holds 4096.
                    while((readLen=is.read(buf, 0, 1024))!=-1){
                        os.write(buf, 0, readLen);
                    }
                }
            }
            zfile.close();
        } catch (IOException err) {
            Log.d("debug", "unzip error ");
            err.printStackTrace();
            // A half-filled unzippath would pass for a downloaded unit on the next tap.
            if (zfile != null) zfile.close();
            ResangUtil.deleteDirWithFile(new File(unzippath));
            mHandler.sendEmptyMessage(8);
            return 0;
        }
        // The archive is deleted only after every entry has been processed without an IOException.
        boolean delete = zipFile.delete();
        Log.d("debug","zipFile delete is: "+delete);

        Message msg = Message.obtain();
        msg.what = 7;
        mHandler.sendMessage(msg);

        return 0;
    }

    private static boolean isInsideFolder(String folderPath, String path) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the comparison.
        String base = new File(folderPath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops "/a/bc" from passing as inside "/a/b"; the base folder
        // itself also counts as inside.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }


    /**
     * Opens PracticeActivity with the first unit's name, unzip path and number, plus both part
     * lists as Serializable extras; it runs only from the handler on the main thread.
     */
    public void gotoPartActivity(){
        Intent intent = new Intent(LessonListActivity.this, PracticeActivity.class);
        intent.putExtra("title",unitDataList.get(0).getUnitname());
        intent.putExtra("downloadlocalpath",unitDataList.get(0).getDownloadlocalpath());
        intent.putExtra("unitid",chooseunitid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("partDataList", partDataList);
        bundle.putSerializable("onbottompartDataList", onbottompartDataList);
        intent.putExtras(bundle);
        startActivity( intent);
    }

    /**
     * Uses the name and lesson URL stored in classDatas at the last row tap.
     */
    public void gotoToWeb() {
        Intent intent = new Intent(LessonListActivity.this, WebviewActivity.class);
        intent.putExtra("title", classDatas.getClassname());
        intent.putExtra("url", classDatas.getLessonurl());
        startActivity(intent);
    }


}
