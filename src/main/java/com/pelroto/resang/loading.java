/*
 * Splash screen that applies a saved language, fetches the app config from the server and decides
 * where the user goes next. OkHttp callbacks run on background threads and only post Messages to
 * mHandler: what 1 carries the config reply, 2 a failure and 3 a user-id reply. All view changes
 * and preference reads and writes therefore happen on the handler's thread. The config reply fills
 * ResangUtil. The code then reuses a stored userid, shows the privacy panel or asks the server for
 * a generated id. Every success path ends in redirect(), which makes sure the bundled "class"
 * assets are copied to internal storage before MainActivity opens.
 */
package com.pelroto.resang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import data.UserDatas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class loading extends AppCompatActivity {
    /**
     * Shared singleton from UserDatas.getInstance(). The user id and start date are written here
     * before MainActivity starts, so that activity can read them.
     */
    private UserDatas userDatas;
    /**
     * Holds the last parsed reply body. Cases 1 and 3 of mHandler each overwrite it.
     */
    JSONObject jsonObject;
    /**
     * language is a Locale.toString() value such as "en_US" or "zh_TW_#Hant". It is sent with
     * every request and chooses the brand image, the ticked list row and the policy URLs. domain
     * is read once in onCreate and used only for the config request; later requests use
     * ResangUtil.domain, which the config reply sets.
     */
    String userid,domain,language;
    /**
     * Preferences file "file". The keys are "userid" (numeric text), "privacy" ("Y" once accepted)
     * and "langstr" (the chosen locale string).
     */
    SharedPreferences sp;
    private Button langbnt,reloadbnt;
    private LinearLayout langlayout;
    private ImageButton closeBnt;
    private RelativeLayout policywin;
    private TextView policytextview;
    /**
     * Filled by popPrivacyWin() and read by the link spans when they are clicked, not when the
     * spans are created.
     */
    String userserviceurl="",privacyurl="";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. That lets the network callbacks update views safely by posting
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String obj;
            // Message codes 1, 2 and 3 come from the request methods below. Any other code is
            // ignored.
            switch (msg.what){
                case 1: //init resang config
                    // Hidden first so that it only reappears on a failure path, an unparsable body
                    // included.
                    reloadbnt.setVisibility(View.INVISIBLE);
                    try {
                        // msg.obj is the whole response body as a String. A body that is not a
                        // JSON object, or has no "config" key, throws JSONException and goes to
                        // the catch.
                        obj=msg.obj.toString();
                        jsonObject=new JSONObject(obj);
                        JSONObject config=(JSONObject) jsonObject.get("config");
                        if (config != null) {
                            //write configs to ResangUtil
                            ResangUtil.setDomain(config.getString("domain"));
                            ResangUtil.setShowgoogle(config.getString("showgoogle"));
                            ResangUtil.setShowwechat(config.getString("showwechat"));
                            ResangUtil.setShowali(config.getString("showali"));
                            ResangUtil.setNeedreg(config.getString("needreg"));
                            ResangUtil.setAgreepolicy(config.getString("agreepolicy"));
                            ResangUtil.setSwitchlang(config.getString("switchlang"));
                            ResangUtil.setWebiconurl(config.getString("webiconurl"));
                            ResangUtil.setWeburl(config.getString("weburl"));
                            ResangUtil.setWebtitle(config.getString("webtitle"));
                            ResangUtil.setAiurl(config.getString("aiurl"));
                            ResangUtil.setAititle(config.getString("aititle"));

                            // The stored id must be numeric text. Case 3 writes it from
                            // getUserid(), so Integer.valueOf can parse it back.
                            userid = sp.getString("userid", null);
                            // Any non-empty stored id counts as a local login. An empty one falls
                            // through to the privacy and registration path.
                            if (userid != null && userid.length() > 0) {
                                //login by local
                                userDatas.setUserid(Integer.valueOf(userid));
                                redirect();
                            } else {
                                //not logged in
                                String showprivacywin = config.getString("showprivacywin");
                                if(showprivacywin!=null && showprivacywin.contentEquals("Y")){
                                    // Any stored value counts as accepted. The agree button is the
                                    // only place shown that writes this key, and it writes "Y".
                                    String privacy = sp.getString("privacy", null);
                                    if (privacy == null){
                                        //privacy not yet accepted
                                        popPrivacyWin();
                                    }else{
                                        //check  need regist
                                        if(ResangUtil.needreg.contentEquals("Y")){
                                            redirect();
                                        }else{
                                            //no need regist  temp user to local
                                            regTmpuser();
                                        }
                                    }
                                }else{
                                    //no privacy window, check  need reg
                                    if(ResangUtil.needreg.contentEquals("Y")) {
                                        redirect();
                                    }else
                                    {
                                        // no need reg
                                        regTmpuser();
                                    }
                                }

                            }
                        } else {
                            //try request again
                            reloadbnt.setVisibility(View.VISIBLE);
                            Toast.makeText(loading.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        reloadbnt.setVisibility(View.VISIBLE);
                        Toast.makeText(loading.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sent by the onFailure of every request method, and by the array parser when it
                // fails. msg.obj is not read here.
                case 2:
                    //try request again
                    reloadbnt.setVisibility(View.VISIBLE);
                    Toast.makeText(loading.this,getString(R.string.txt_networkerror_msg),Toast.LENGTH_SHORT).show();
                    break;
                // Handles the reply from gen_userid.php and the wrapped array reply alike. Both
                // are expected to hold a "user" object with "userid" and "plan_start_date".
                case 3:
                    //temp user register
                    try {
                        obj = msg.obj.toString();
                        jsonObject = new JSONObject(obj);
                        JSONObject user = (JSONObject) jsonObject.get("user");
                        userid = user.getString("userid");
                        if (userid != null && userid.length() > 0) {
                            userDatas.setUserid(Integer.valueOf(userid));
                            userDatas.setStartdate(user.getString("plan_start_date"));
                            // commit() writes the id synchronously before navigating, so the next
                            // launch takes the local-login branch in case 1.
                            sp.edit().putString("userid", "" + userDatas.getUserid()).commit();
                            redirect();
                        } else {
                            // An empty userid in an otherwise valid reply is treated like a
                            // network error, and the user can retry with the reload button.
                            reloadbnt.setVisibility(View.VISIBLE);
                            Toast.makeText(loading.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        reloadbnt.setVisibility(View.VISIBLE);
                        Toast.makeText(loading.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // Stays hidden unless popPrivacyWin() finds switchlang set to "Y".
        langbnt = findViewById(R.id.swtichlang);
        langbnt.setVisibility(View.INVISIBLE);
        langbnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               langlayout.setVisibility(View.VISIBLE);
            }
        });
        // Starts GONE and is only opened by langbnt. The close button hides it with INVISIBLE.
        langlayout=findViewById(R.id.langlayout);
        langlayout.setVisibility(View.GONE);
        closeBnt=findViewById(R.id.closebnt);
        closeBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langlayout.setVisibility(View.INVISIBLE);

            }
        });

        // This must be assigned before the language block below, because
        // createConfigurationResources reads and writes sp.
        sp = getSharedPreferences("file", Context.MODE_PRIVATE);
        // Saved by createConfigurationResources as Locale.toString(). A null value means the user
        // picked the default row or never chose a language.
        String langstr = sp.getString("langstr", null);
        language = langstr;
        if (language != null) {
            //changed language,
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = null;
            // The resources are switched only on API 24 and up. On older devices the saved string
            // is still used for requests and images, but the resource strings stay in the system
            // language.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (config != null) {
                    if (config.getLocales() != null) locale = config.getLocales().get(0);

                }
                // The resources are rebuilt only when the current first locale differs from the
                // saved string. This avoids redundant updates on every launch after a switch.
                if (locale != null && !locale.toString().contentEquals(language)) //new language
                {
                    // For example, "zh_TW_#Hant" splits into ["zh", "TW", "#Hant"], giving variant
                    // "#Hant". "en_US" gives two parts and an empty variant. Rebuilding from the
                    // parts reproduces the same toString() value.
                    String langparts[] = language.split("_", 0);
                    String variant = "";
                    if (langparts.length >= 3) variant = langparts[2];
                    Locale newlocale = new Locale(langparts[0], langparts[1], variant);
                    // This also rewrites "langstr" with the same string, then applies the new
                    // locale to the resources in place. The lines after it repeat that update on
                    // this activity's configuration.
                    createConfigurationResources(this, newlocale);
                    config.setLocale(newlocale);
                    config.setLocales(new LocaleList(newlocale));
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                    // The returned context is not kept. Later getString calls read the resources
                    // that were updated in place above.
                    createConfigurationContext(config);
                }

            }

        } else { //local has not changed lang
            // With no saved choice, the device default decides the language, for example "en_US".
            Locale locale = Locale.getDefault();
            language = locale.toString();
        }
        ResangUtil.setLanguage(language);

        userDatas = UserDatas.getInstance();
        // Read before any request, because requestInitConfigData() builds its URL from this field.
        domain = ResangUtil.getDomain(this);

        ImageView brandimgview=findViewById(R.id.brandimgview);
        // Any "zh_" string that also contains Hant, TW, MO or HK counts as traditional Chinese.
        // For example, "zh_HK" gets brand_tw, "zh_CN_#Hans" gets brand_cn and "fr_FR" gets
        // brand_en. popPrivacyWin() uses the same test for the policy URLs.
        if( language.contains( "zh_"  ))
        {
            if( language.contains( "Hant"  ) || language.contains("TW") ||language.contains("MO") || language.contains("HK"))
            {
                brandimgview.setImageDrawable(getDrawable(R.mipmap.brand_tw));
            }else
            {
                brandimgview.setImageDrawable(getDrawable(R.mipmap.brand_cn));
            }
        }else
        {
            brandimgview.setImageDrawable(getDrawable(R.mipmap.brand_en));
        }

        reloadbnt=findViewById(R.id.reloadbnt);
        reloadbnt.setBackground(getDrawable(R.drawable.genplanbutton));
        reloadbnt.setVisibility(View.INVISIBLE);
        // This only repeats the config request. After a failed user-id request, a retry therefore
        // runs the whole decision in case 1 again.
        reloadbnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInitConfigData();
            }
        });


        // The rows map by position: 0 follows the device default, 1 is simplified Chinese, 2 is
        // traditional Chinese and 3 is English. The onItemClick switch below relies on this order.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        int[] icons={R.mipmap.notick,R.mipmap.notick,R.mipmap.notick,R.mipmap.notick};
        String[] names={getString(R.string.txt_lang_default),"简体中文","繁体中文","English"};
        if( language.contains( "zh_"  ))
        {
            if( language.contains( "Hant"  ) || language.contains("TW") ||language.contains("MO") || language.contains("HK"))
            {
                icons=new int[]{R.mipmap.notick,R.mipmap.notick,R.mipmap.tick,R.mipmap.notick};
            }else
            {
                icons=new int[]{R.mipmap.notick,R.mipmap.tick,R.mipmap.notick,R.mipmap.notick};
            }
        }else
        {
            icons=new int[]{R.mipmap.notick,R.mipmap.notick,R.mipmap.notick,R.mipmap.tick};
        }
        // A user who never chose a language gets the default row ticked, even though the tests
        // above picked a row from the device locale.
        if(langstr==null){
            icons=new int[]{R.mipmap.tick,R.mipmap.notick,R.mipmap.notick,R.mipmap.notick};
        }
        // icons and names both have exactly four entries, matching the fixed loop bound.
        for (int i = 0; i <4; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("setting_icon", icons[i]);
            listItem.put("setting_name", names[i]);
            listItems.add(listItem);
        }
        // Binds the "setting_icon" and "setting_name" keys to the tick image and label views in
        // each row.
        final SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
                R.layout.layout_item_list_lang,
                new String[] { "setting_icon", "setting_name" },
                new int[] { R.id.tickimg,R.id.lang });
        final ListView langlistview = findViewById(R.id.langlistview);
        langlistview.setAdapter(simpleAdapter);
        langlistview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Locale locale;
                // Position 0, or any unexpected position, gives null. createConfigurationResources
                // treats null as "follow the device" and removes the saved choice.
                switch(position)
                {
                    case 1:
                        locale = new Locale("zh", "CN", "#Hans");
                        break;
                    case 2:
                        locale = new Locale("zh", "TW", "#Hant");
                        break;
                    case 3:
                        locale = new Locale("en", "US");
                        break;
                    default:
                        locale=null;
                        break;
                }

                // The choice is saved to "langstr" before the restart, so the next onCreate reads
                // it back and rebuilds the resources.
                createConfigurationResources(loading.this,locale);
                // Clearing the task restarts this screen from scratch with the new language and
                // sends the config request again. finish() makes sure the old instance does not
                // stay behind.
                Intent intent = new Intent(loading.this ,loading.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Starts the launch flow. Every later step runs from mHandler when the reply arrives.
        requestInitConfigData();

    }

    /**
     * A new client is built for each call. The response body is read to a String on the OkHttp
     * thread, because reading it on the main thread is not allowed. Any HTTP status that returns a
     * body goes to case 1, where the JSON parse decides success.
     */
    private void requestInitConfigData(){
        String postUrl=domain+"/api/init_resang_config.php";
        OkHttpClient client = new OkHttpClient();
        final FormBody body = new FormBody.Builder()
                .add("format","json")
                .add("platform",  "android")
                .add("market",getString(R.string.appmarket))
                .add("version",getString(R.string.appversion))
                .add("language",language)
                .build();
        final Request request = new Request.Builder().url(postUrl).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=Message.obtain();
                msg.what=2;
                msg.obj=e.getMessage();
                Log.d("kok3http", "response: " + msg.obj);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=Message.obtain();
                msg.what=1;
                msg.obj=response.body().string();
                Log.d("kok3http", "response: " + msg.obj.toString());
                mHandler.sendMessage(msg);
            }
        });
    }

    //=====================  regist temp user ======================
    private void regTmpuser(){
        // Uses ResangUtil.domain, which case 1 has just set from the config reply, not the domain
        // field read at startup.
        String postUrl=ResangUtil.domain+"/api/gen_userid.php";
        OkHttpClient client = new OkHttpClient();
        // The device is sent as brand and model joined by an underscore, for example a brand
        // "Acme" and model "X1" give "Acme_X1".
        String model = Build.BRAND + "_" + Build.MODEL;
        final FormBody body = new FormBody.Builder()
                .add("format","json")
                .add("platform",  "android")
                .add("market",getString(R.string.appmarket))
                .add("version",getString(R.string.appversion))
                .add("language",language)
                .add("device",model)
                .build();
        final Request request = new Request.Builder().url(postUrl).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=Message.obtain();
                msg.what=2;
                msg.obj=e.getMessage();
                Log.d("kok3http", "response: " + msg.obj);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg=Message.obtain();
                msg.what=3;
                msg.obj=response.body().string();
                Log.d("kok3http", "response: " + msg.obj.toString());
                mHandler.sendMessage(msg);
            }
        });
    }
    /**
     * Posts the same fields as regTmpuser() as a JSON body to a REST endpoint instead of a form.
     * "Prefer: return=representation" asks the endpoint to echo the inserted row, which comes back
     * as a JSON array. The first element is wrapped as {"user": ...}, so case 3 parses it exactly
     * like a gen_userid.php reply.
     */
    private void regTmpusersupabase(){
        OkHttpClient client = new OkHttpClient();
        String model = Build.BRAND + "_" + Build.MODEL;
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("platform","android");
            jsonObject.put("market",getString(R.string.appmarket));
            jsonObject.put("version",getString(R.string.appversion));
            jsonObject.put("language",language);
            jsonObject.put("device",model);
        } catch (JSONException e){
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        String SUPABASE_URL = "https://YOUR_PROJECT_ID.supabase.co/rest/v1/users?select=*";
        String SUPABASE_KEY = "YOUR_SUPABASE_ANON_KEY";
        final Request request = new Request.Builder()
                .url(SUPABASE_URL)
                .addHeader("apikey", SUPABASE_KEY)
                .addHeader("Authorization", "Bearer " + SUPABASE_KEY)
                .addHeader("Prefer", "return=representation")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg=Message.obtain();
                msg.what=2;
                msg.obj=e.getMessage();
                Log.d("kok3http", "response: " + msg.obj);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 解析 Supabase 回應
                String responseData = response.body().string();

                Message message = Message.obtain();
                message.what = 3;
                try {
                    // An empty array makes getJSONObject(0) throw. The catch then switches the
                    // message to code 2, which shows the network error and the reload button.
                    JSONArray json = new JSONArray(responseData); // Supabase 返回 JSON Array
                    JSONObject temp = new JSONObject();
                    temp.put("user", json.getJSONObject(0)); // 取第一筆數據
                    message.obj = temp.toString();
                } catch (Exception e) {
                    message.what = 2;
                }
                Log.d("kok3http", "response: " + responseData);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Shows the consent panel with two inline links and waits. Nothing continues until one of its
     * buttons is pressed.
     */
    private void popPrivacyWin(){
        boolean needLangSwitch = false;
        if (ResangUtil.switchlang.contentEquals("Y")) needLangSwitch = true;
        if (needLangSwitch) langbnt.setVisibility(View.VISIBLE);
        policywin =findViewById(R.id.policywin);
        policywin.setVisibility(View.VISIBLE);
        policytextview =findViewById(R.id.policytextview);

        // The string resource contains a literal backslash followed by n, which is turned into a
        // real line break here.
        String oldText = getString(R.string.txt_privacyanduserservice);
        final String newText = oldText.replace("\\n", "\n");

        policytextview.setMovementMethod(LinkMovementMethod.getInstance());
        policytextview.setLinkTextColor(Color.parseColor("#0000FF"));

        // The two phrases are lowercased before searching, and indexOf is case-sensitive. So the
        // policy text must contain each phrase in lowercase. If one is missing, indexOf returns -1
        // and setSpan throws for the negative start.
        final String linkText1 = getString(R.string.txt_userservice).toLowerCase();
        final String linkText2 = getString(R.string.txt_privacy).toLowerCase();
        int st = newText.indexOf(linkText1);
        // For example, a six-character phrase found at index 10 gives the span 10 to 16. The end
        // is exclusive, so exactly the phrase is clickable.
        int ed = linkText1.length() + st;

        int st2 = newText.indexOf(linkText2);
        int ed2 = linkText2.length() + st2;

        // Uses the same traditional, simplified and other test as the brand image. That way each
        // policy page is served in the matching language (tw, cn or en).
        if (language.contains("zh_")) {
            if (language.contains("Hant") || language.contains("TW") || language.contains("MO") || language.contains("HK")) {
                userserviceurl = ResangUtil.domain + "/api/resang_service.php?page=resang&lang=tw";
                privacyurl = ResangUtil.domain + "/api/resang_privacy.php?page=resang&lang=tw";
            } else {
                userserviceurl = ResangUtil.domain + "/api/resang_service.php?page=resang&lang=cn";
                privacyurl = ResangUtil.domain + "/api/resang_privacy.php?page=resang&lang=cn";
            }
        } else {
            userserviceurl = ResangUtil.domain + "/api/resang_service.php?page=resang&lang=en";
            privacyurl = ResangUtil.domain + "/api/resang_privacy.php?page=resang&lang=en";
        }

        SpannableStringBuilder style = new SpannableStringBuilder(newText);
        // LinkMovementMethod, set above, is what makes these ClickableSpans respond to taps in the
        // TextView.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //open the user service page
                Intent intent = new Intent(loading.this, WebviewActivity.class);
                intent.putExtra("title", linkText1);
                intent.putExtra("url", userserviceurl);
                startActivity(intent);
            }
        }, st, ed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //open the privacy page
                Intent intent = new Intent(loading.this, WebviewActivity.class);
                intent.putExtra("title", linkText2);
                intent.putExtra("url", privacyurl);
                startActivity(intent);
            }
        }, st2, ed2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policytextview.setText(style);

        policytextview.setTextSize(12);

        Button cancelbtn = findViewById(R.id.cancelPocilybnt);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the process without saving anything. The panel therefore appears again on
                // the next launch.
                System.exit(0);
            }
        });

        Button agreebtn = findViewById(R.id.agreepolicybnt);
        agreebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel and the language button before moving on, so neither stays
                // visible during the one-second delay in gotoMain().
                policywin.setVisibility(View.INVISIBLE);
                langbnt.setVisibility(View.INVISIBLE);
                //remember that the privacy policy was accepted
                sp.edit().putString("privacy", "Y").commit();
                // This repeats the needreg branch from case 1 of mHandler, which that branch
                // reaches once "privacy" is stored.
                if(ResangUtil.needreg.contentEquals("Y"))
                    redirect();
                else
                    regTmpuser();

            }
        });
    }

    /**
     * Uses one known file as a marker that the asset copy finished. If it exists, no copying
     * happens on later launches. When it is missing, the whole "class" asset tree is copied again
     * on the calling thread before navigating.
     */
    private void redirect() {

        String classpath = this.getFilesDir() + "/class/";
        // classpath already ends in "/", so the joined path contains "//". File treats that the
        // same as a single separator.
        String filePath = classpath + "/1/1/sound/2_en.m4a";
        File classDir = new File(classpath);

        File file = new File(filePath);
        if (!file.exists()) {
            if (classDir.exists()) {
                classDir.delete();
            }
            // If any part of the copy fails, a toast is shown and the user stays on this screen.
            boolean status = copyAssetFolder(getAssets(), "class", classpath);
            Log.d("copy status", ":copy " + status);
            if (status) {
                gotoMain();
            } else {
                Toast.makeText(this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
            }
        } else {
            gotoMain();
        }
    }

    private void gotoMain() {
        // The one-second delay keeps the splash visible. finish() removes this screen, so Back
        // from MainActivity does not return to it.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(loading.this, MainActivity.class);
            // MainActivity receives tab 100.
            intent.putExtra("tab", 100);
            startActivity(intent);
            finish();
        }, 1000);
    }

    /**
     * Copies recursively and decides by name alone. Names without a dot are treated as folders and
     * recursed into; names with a dot are copied as files. For example, "class/1" recurses while
     * "class/1/1/sound/2_en.m4a" is copied. Every asset file must therefore have a dot in its
     * name.
     */
    private static boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
        try {
            String[] files = assetManager.list(fromAssetPath);
            boolean res = true;
            new File(toPath).mkdirs();
            for (String file:files){
                // The &= keeps res false once any copy fails, but the loop still tries every
                // remaining entry.
                res &= !file.contains(".") ? copyAssetFolder(assetManager, fromAssetPath + "/" + file, toPath + "/" + file)
                        : copyAsset(assetManager, fromAssetPath + "/" + file,toPath + "/" + file);
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies one asset to a file and reports failure as false instead of throwing.
     */
    private static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        // Both streams are closed whether or not the copy throws. This overwrites any existing file
        // at toPath.
        try (InputStream in = assetManager.open(fromAssetPath);
             OutputStream out = new FileOutputStream(toPath)) {
            copyFile(in, out);
            out.flush();
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Reads in 1024-byte chunks until read() returns -1. Only the count actually read is written,
     * so a short final chunk is not padded.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    //language config changed
    private Context createConfigurationResources(Context context, Locale locale)
    {
        // A null locale means "follow the device". The default locale is applied and "langstr" is
        // removed. Otherwise the locale's toString() is saved, for example "en_US" for new
        // Locale("en", "US"). The resources of the given context are then updated in place.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if(locale==null) {
            locale = Locale.getDefault();
            String tmp=sp.getString("langstr", null);
            if (tmp != null)
                sp.edit().remove("langstr").commit();
        }
        else
            sp.edit().putString("langstr", locale.toString()).commit();
        configuration.setLocale(  locale);
        configuration.setLocales( new LocaleList(locale));

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);

    }
}
