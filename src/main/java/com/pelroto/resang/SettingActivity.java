/*
 * Shows the settings screen: a list of web pages, account removal and a logout footer, with taps
 * dispatched by list position. Page rows open WebviewActivity with a title and a URL built from
 * the shared domain, the language string and the user id. Account removal runs showLoginDialog,
 * then removeUser posts to the server on OkHttp's thread, and mHandler brings the outcome back to
 * the main thread to call logout. logout clears the stored user, the saved header image and, when
 * an email is present, Google access, then starts the loading screen.
 */
package com.pelroto.resang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import data.UserDatas;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SettingActivity extends AppCompatActivity {
    /**
     * Copied from ResangUtil.language in onCreate, so it holds whatever getLanguage or setLanguage
     * stored before; if neither ran it is empty and the English pages are used.
     */
    String language;
    private UserDatas userDatas;
    /**
     * Static and reassigned in every onCreate from ResangUtil.getDomain; removeUser and the row
     * clicks read it.
     */
    private static String domain;
    /**
     * Created in logout only when Google access has to be revoked.
     */
    private GoogleSignInClient mSignInClient;
    /**
     * what 1 is posted only when the removeUser request gets a response. It logs out without
     * looking at the body. what 0 is posted when the request fails; it shows the network error.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(SettingActivity.this, getString(R.string.txt_networkerror_msg), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    logout();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        domain = ResangUtil.getDomain(this);
        language = ResangUtil.language;
        userDatas = UserDatas.getInstance();
        setContentView(R.layout.activity_setting);
        ImageButton imgbtnSetting = findViewById(R.id.back_btn);
        imgbtnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭intent
                finish();
            }
        });
        // Each row is a map whose three keys the adapter binds to the icon, label and arrow views.
        List<Map<String, Object>> listitem = new ArrayList<>();
        // Icons and labels pair by index, and that order must match the click positions handled
        // below: 0 about, 1 feedback, 2 remove account, 3 privacy, 4 service.
        int[] resiconid = {R.mipmap.icon_aboutus, R.mipmap.icon_feedback, R.mipmap.icon_logout, R.mipmap.icon_file, R.mipmap.icon_file};
        int[] resactionimgid = {R.mipmap.bnt_bg};
        String[] resnamelang = {getString(R.string.txt_aboutus), getString(R.string.txt_feedback), getString(R.string.txt_removeaccount), getString(R.string.txt_privacy), getString(R.string.txt_userservice)};
        // For user id 59486 the list drops the remove-account row and uses hard-coded labels.
        // Icons are still taken by position from the first four entries, and the click handler
        // switches to a four-way branch.
        if (UserDatas.getInstance().getUserid() == 59486) {
            resnamelang = new String[]{"关于我们", "问题反馈", "隐私策略", "用户协议"};
        }
        // The loop length follows the labels, so resnamelang must never be longer than resiconid.
        for (int idx = 0; idx < resnamelang.length; idx++) {
            Map<String, Object> map = new HashMap<>();
            map.put("setting_icon", resiconid[idx]);
            map.put("setting_name", resnamelang[idx]);
            // Every row shares the single arrow image.
            map.put("setting_action_img", resactionimgid[0]);
            listitem.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(SettingActivity.this, listitem, R.layout.layout_item_list_setting, new String[]{"setting_icon", "setting_name", "setting_action_img"}, new int[]{R.id.uniticon, R.id.lang, R.id.unitactionimg});
        ListView lv = findViewById(R.id.setting_list_view);
        lv.setAdapter(simpleAdapter);
        // Inflated without a parent and added after the rows, so it takes the position equal to
        // the row count. That is 5 in the normal list, which the click handler treats as logout.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footerview_logout, null);
        lv.addFooterView(footerView);
        if (UserDatas.getInstance().getUserid() == 59486) {
            // INVISIBLE hides the footer but keeps its space and its list position.
            footerView.setVisibility(View.INVISIBLE);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This branch serves the four-row list: positions 0 to 3 open the about, feedback,
                // privacy and service pages, whose URLs do not depend on language.
                if (UserDatas.getInstance().getUserid() == 59486) {
                    if (i == 0) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_aboutus));
                        intent.putExtra("url", domain + "/api/resang_aboutus.php");
                        startActivity(intent);
                    } else if (i == 1) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_feedback));
                        intent.putExtra("url", domain + "/api/resang_feedback.php?userid=" + UserDatas.getInstance().getUserid());
                        startActivity(intent);
                    } else if (i == 2) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_privacy));
                        intent.putExtra("url", domain + "/api/resang_privacy.php?page=resang");
                        startActivity(intent);
                    } else if (i == 3) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_userservice));
                        intent.putExtra("url", domain + "/api/resang_service.php?page=resang");
                        startActivity(intent);
                    }
                } else {
                    String resangaboutusurl = "";
                    String resangfeedbackurl = "";
                    String resangprivacyurl = "";
                    String resangserviceurl = "";

                    // Language picks the page set by substring. zh_CN_#Hans matches both tests and
                    // gets the cn pages, zh_TW gets the tw pages, and anything without zh_,
                    // including an empty string, gets the en pages.
                    if (language.contains("zh_")) {
                        if (language.contains("Hans")) {
                            resangaboutusurl = domain + "/api/lang/resang_aboutus_cn.php";
                            // In every branch only the feedback URL carries the user id as a query
                            // parameter.
                            resangfeedbackurl = domain + "/api/resang_feedback_cn.php?userid=" + UserDatas.getInstance().getUserid();
                            resangserviceurl = domain + "/api/lang/resang_service_cn.php?page=resang";
                            resangprivacyurl = domain + "/api/lang/resang_privacy_cn.php?page=resang";
                        } else {
                            resangaboutusurl = domain + "/api/lang/resang_aboutus_tw.php";
                            resangfeedbackurl = domain + "/api/resang_feedback_tw.php?userid=" + UserDatas.getInstance().getUserid();
                            resangserviceurl = domain + "/api/lang/resang_service_tw.php?page=resang";
                            resangprivacyurl = domain + "/api/lang/resang_privacy_tw.php?page=resang";
                        }

                    } else {
                        resangaboutusurl = domain + "/api/lang/resang_aboutus_en.php";
                        resangfeedbackurl = domain + "/api/resang_feedback_en.php?userid=" + UserDatas.getInstance().getUserid();
                        resangserviceurl = domain + "/api/lang/resang_service_en.php?page=resang";
                        resangprivacyurl = domain + "/api/lang/resang_privacy_en.php?page=resang";
                    }
                    if (i == 0) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_aboutus));
                        intent.putExtra("url", resangaboutusurl);
                        startActivity(intent);

                    } else if (i == 1) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_feedback));
                        intent.putExtra("url", resangfeedbackurl);
                        startActivity(intent);
                    } else if (i == 2) {
                        // Removal is only requested here; the screen stays until the confirmation
                        // and the server round trip finish.
                        showLoginDialog();
                    } else if (i == 3) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_privacy));
                        intent.putExtra("url", resangprivacyurl);
                        startActivity(intent);
                    } else if (i == 4) {
                        Intent intent = new Intent(SettingActivity.this, WebviewActivity.class);
                        intent.putExtra("title", getString(R.string.txt_userservice));
                        intent.putExtra("url", resangserviceurl);
                        startActivity(intent);
                    } else if (i == 5) {
                        logout();
                    }
                }


            }
        });

    }

    /**
     * Runs off the main thread through OkHttp. A response is forwarded to mHandler as what 1,
     * which logs the user out; a failure as what 0.
     */
    private void removeUser() {
        // Same domain as the page links; the form fields are sent in a POST.
        String url = domain + "/api/remove_user.php";
        OkHttpClient client = new OkHttpClient();
        RequestBody builder = new FormBody.Builder()
                .add("format", "json")
                .add("userid", userDatas.getUserid() + "")
                .add("version", getString(R.string.appversion))
                .build();
        Request request = new Request.Builder().url(url).post(builder).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = e.getMessage();

                // The failure text is logged and carried in msg.obj, though the handler only shows
                // a fixed network-error toast.
                Log.d("kok3http", "response: " + msg.obj);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message msg = Message.obtain();
                msg.what = 1;
                // The body is read here, on OkHttp's thread, before the message reaches the main
                // thread.
                msg.obj = response.body().string();
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Called on the main thread, from mHandler or from the footer row. The in-memory user is
     * cleared first, then the stored userid is removed with commit, which writes synchronously
     * before the next screen starts.
     */
    private void logout() {
        UserDatas userdata = UserDatas.getInstance();

        userdata.removeData();
        SharedPreferences.Editor editor = getSharedPreferences("file", MODE_PRIVATE).edit();
        editor.remove("userid").commit();

        // Deletes the cached header image at the path ResangUtil builds, if present.
        String headerimagefilepath = ResangUtil.getHeaderimagefilepath(this);
        if (new File(headerimagefilepath).exists()) {
            new File(headerimagefilepath).delete();
        }
        // Google access is revoked only when the user data still reports an email after
        // removeData. The revoke finishes asynchronously and may complete after the loading screen
        // has started.
        if (userdata.getEmail() != null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            mSignInClient = GoogleSignIn.getClient(this, gso);
            // Google sign out
            mSignInClient.revokeAccess().addOnCompleteListener(
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // With a null task handleGoogleSignIn returns at once, so completion
                            // has no further effect.
                            handleGoogleSignIn(null);
                        }
                    });
        }


        // This activity is not finished here, so it stays on the back stack below the loading
        // screen.
        Intent intent = new Intent(this, loading.class);

        startActivity(intent);
    }

    // Builds a credential from a successfully signed-in account
    private void handleGoogleSignIn(@Nullable Task<GoogleSignInAccount> completedTask) {
        // Null or unsuccessful tasks are ignored, and the built credential stays local to this
        // block.
        if (completedTask != null) {
            if (completedTask.isSuccessful()) {
                // Sign in succeeded, proceed with account
                GoogleSignInAccount acct = completedTask.getResult();
                Credential mCredential = new Credential.Builder(acct.getEmail())
                        .setAccountType("https://accounts.google.com")
                        .setName(acct.getDisplayName())
                        .setProfilePictureUri(acct.getPhotoUrl())
                        .build();
            }
        }
    }

    /**
     * Asks the user to confirm account removal. Cancel only dismisses; OK calls removeUser, whose
     * result arrives later through mHandler.
     */
    public void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(getString(R.string.txt_tip));
        builder.setMessage(getString(R.string.txt_confirm_removeaccount));
        //监听按钮事件
        builder.setNeutralButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeUser();
            }
        });
        //显示消息提示框
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's home button closes the screen; any other item gets the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
