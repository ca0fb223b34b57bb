package com.pelroto.resang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Toast;

import com.pelroto.resang.adapter.UnitlistAdapter;
import com.pelroto.resang.utils.CourseDataHelper;

import data.ClassDatas;
import data.UnitDatas;
import data.UserDatas;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab: the user's plan units in day sections.
 */
public class MainActivity extends InitTabActivity {
    private ListView listView;
    private String domain;
    private String language;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 加载底部导航栏
        loadTab(0);
        listView = findViewById(R.id.item_list_view);

        domain = ResangUtil.getDomain(this);
        language = ResangUtil.language;
        mHandler = new Handler(Looper.getMainLooper());

        getPlanData();
    }

    /**
     * Posts the same fields as AllCoursesActivity to the "plan" view. The reply's totdays and
     * classid go to ClassDatas and UserDatas, its units into the list in day sections.
     */
    private void getPlanData() {
        String url = domain + "/api/resang_api_android_v100.php?view=plan";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("userid", UserDatas.getInstance().getUserid() + "")
                .add("market", getString(R.string.appmarket))
                .add("version", getString(R.string.appversion))
                .add("format", "json")
                .add("platform", "android")
                .add("lang", language)
                .add("langstr", language)
                .build();

        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> Toast.makeText(MainActivity.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String json = response.body().string();
                    try {
                        JSONObject root = new JSONObject(json);
                        JSONArray unitArray = root.getJSONArray("unit");
                        ArrayList<UnitDatas> planUnits = new ArrayList<>();

                        for (int i = 0; i < unitArray.length(); i++) {
                            UnitDatas data = new UnitDatas();
                            JSONObject obj = unitArray.getJSONObject(i);
                            data.setUnitid(obj.optInt("unit"));
                            data.setClassid(obj.optInt("class"));
                            data.setUnitname(obj.optString("unitname"));
                            data.setImgpath(obj.optString("img_unit_cover"));
                            data.setNeedpay(obj.optInt("needpay"));
                            data.setDownloadfile(obj.optString("download_file"));
                            data.setDownloadlocalpath(obj.optString("unzippath"));
                            data.setClasspath(obj.optString("path"));
                            data.setVersion(obj.optString("version"));
                            data.setDays(obj.optString("showdays"));
                            data.setPlanday(obj.optString("planday"));
                            planUnits.add(data);
                        }
                        ClassDatas.getInstance().setTotdays(root.getJSONObject("class").getInt("totdays"));
                        UserDatas.getInstance().setClassid(root.getJSONObject("user").getInt("classid"));

                        ArrayList<Object> sectionedList = CourseDataHelper.genSectionData(planUnits, ClassDatas.getInstance().getTotdays(), getString(R.string.txt_unitplanlabel));

                        mHandler.post(() -> listView.setAdapter(new UnitlistAdapter(MainActivity.this, sectionedList)));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.post(() -> Toast.makeText(MainActivity.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show());
                    }
                }
            }
        });
    }
}
