/*
 * Fetches every course unit from the server and shows them as a sectioned list. onCreate reads the
 * domain and language and creates a main-thread Handler, then getAllCoursesData posts a form to
 * the API with OkHttp. The callback turns the "unit" JSON array into UnitDatas, groups them with
 * CourseDataHelper.genSectionData, and posts the adapter setup back through mHandler so views are
 * touched only on the main thread. Network or parse failures post a short toast instead.
 * findPlandayUnitData filters units by one day in their comma-separated day list.
 */
package com.pelroto.resang;

import android.app.Activity;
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

public class AllCoursesActivity extends Activity {
    private ListView listView;
    private String domain;
    private String language;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        listView = findViewById(R.id.list_all_courses);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        domain = ResangUtil.getDomain(this);
        language = ResangUtil.language;
        // Must exist before getAllCoursesData runs, because every callback posts its UI work
        // through it.
        mHandler = new Handler(Looper.getMainLooper());


        getAllCoursesData();
    }

    private void getAllCoursesData() {
        String url = domain + "/api/resang_api_android_v100.php?view=all";
        OkHttpClient client = new OkHttpClient();
        // The userid is sent as its decimal string, and the same language value goes in both lang
        // and langstr.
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
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> Toast.makeText(AllCoursesActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful status or missing body closes the response and shows the
                // network-error toast, with no list.
                if (response.isSuccessful() && response.body() != null) {
                    // string() reads the whole body in one go and consumes it, so it can be read
                    // only once.
                    String json = response.body().string();
                    try {
                        JSONObject root = new JSONObject(json);
                        // A missing or non-array "unit" key throws JSONException and ends in the
                        // parse-failure toast, while absent per-unit fields fall back to optInt
                        // and optString defaults instead of failing.
                        JSONArray unitArray = root.getJSONArray("unit");
                        ArrayList<UnitDatas> allUnits = new ArrayList<>();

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
                            allUnits.add(data);
                        }

                        // Takes the total day count from the ClassDatas singleton; the result is a
                        // raw ArrayList handed straight to the adapter.
                        ArrayList sectionedList = CourseDataHelper.genSectionData(allUnits, ClassDatas.getInstance().getTotdays(), getString(R.string.txt_unitplanlabel));

                        mHandler.post(() ->
                        {
                            UnitlistAdapter adapter = new UnitlistAdapter(AllCoursesActivity.this, sectionedList);
                            // Both extra buttons are hidden, because this screen already shows all
                            // courses.
                            adapter.setShowAllCoursesBtn(false);
                            adapter.setShowStartBtn(false);
                            listView.setAdapter(adapter);
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.post(() -> Toast.makeText(AllCoursesActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show());
                    }
                } else {
                    response.close();
                    mHandler.post(() -> Toast.makeText(AllCoursesActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Example: days "1, 3,x" with targetDay 3 splits into "1", " 3" and "x"; after trimming, 1
     * does not match, 3 matches and the unit is added, and "x" is never reached.
     */
    private ArrayList<UnitDatas> findPlandayUnitData(ArrayList<UnitDatas> allUnits, int targetDay) {
        ArrayList<UnitDatas> result = new ArrayList<>();
        for (int i = 0; i < allUnits.size(); i++) {
            UnitDatas unitData = allUnits.get(i);
            String[] daysArray = unitData.getDays().split(",");
            for (String day : daysArray) {
                try {
                    int dayInt = Integer.parseInt(day.trim());
                    if (dayInt == targetDay) {
                        result.add(unitData);
                        // Stops at the first match, so a unit that lists the same day twice is
                        // added only once.
                        break;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return result;
    }
}
