/*
 * On a broadcast, resets ResangUtil's language from the default Locale string and removes any
 * stored "langstr" preference from the "file" preferences, so the old value no longer lingers.
 */
package com.pelroto.resang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Locale;

public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Update language str cache
        String lang=Locale.getDefault().toString();
        ResangUtil.setLanguage(lang);

        SharedPreferences sp=context.getSharedPreferences("file",Context.MODE_PRIVATE);
        String currentLangStr= sp.getString("langstr", null);
        if (currentLangStr!=null) {
            sp.edit().remove("langstr").commit();
        }
    }
}
