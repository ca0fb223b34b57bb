/*
 * Holds app-wide settings in static string fields that any screen can read or overwrite, plus a
 * few stateless helpers for files, units, views and bitmaps. Getters that take a Context fill an
 * unset field from the appmarket string resource on first use. A value stored through a setter
 * beforehand therefore wins over that default. getLanguage instead reloads from shared preferences
 * on every call and writes the result into language, which other screens read directly.
 */
package com.pelroto.resang;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.util.Locale;

public class ResangUtil {

    /**
     * Empty until set or filled by getDomain; any value shorter than five characters counts as
     * unset and is replaced there.
     */
    public static String domain = "";
    public static String language = "";
    public static String outtradeno = "";
    /**
     * The three payment-display flags use the empty string for unset; their getters fill it with Y
     * only for the matching market.
     */
    public static String showwechat = "";
    public static String showali = "";
    public static String showgoogle = "";

    public static String switchlang = "";
    public static String agreepolicy = "";
    public static String aiurl = "";
    public static String buyentrance = "";
    public static String needreg = "";
    public static String aititle = "";

    public static String weburl = "";
    public static String webtitle = "";
    public static String webiconurl = "";

    /**
     * With domain still empty and appmarket equal to samsung, the https host is stored and
     * returned. Later calls return the stored value without reading resources again.
     */
    public static String getDomain(Context context) {
        if (domain.length() < 5) {
            if (context.getString(R.string.appmarket).contentEquals("google") || context.getString(R.string.appmarket).contentEquals("samsung")) {
                domain = "https://api.app-service.example";
            } else {
                domain = "http://www.app-host.example";
            }
        }
        return domain;
    }

    public static void setDomain(String domainstr) {
        domain = domainstr;
    }

    public static void setOuttradeno(String outtradenostr) {
        outtradeno = outtradenostr;
    }

    /**
     * Outside the google market an empty flag becomes Y; in the google market the flag stays as
     * set, which may be empty.
     */
    public static String getShowwechat(Context context) {
        if (!context.getString(R.string.appmarket).contentEquals("google") && showwechat.length() < 1) {
            showwechat = "Y";
        }
        return showwechat;
    }

    public static void setAiurl(String url) {
        aiurl = url;
    }

    public static String getAiurl() {
        return aiurl;
    }

    public static void setAititle(String title) {
        aititle = title;
    }

    public static String getAititle() {
        return aititle;
    }

    public static void setBuyentrance(String entrance) {
        buyentrance = entrance;
    }

    public static String getBuyentrance() {
        return buyentrance;
    }

    public static void setShowwechat(String showwechatStr) {
        showwechat = showwechatStr;
    }

    public static String getShowali(Context context) {
        if (!context.getString(R.string.appmarket).contentEquals("google") && showali.length() < 1) {
            showali = "Y";
        }
        return showali;
    }

    public static void setShowali(String showaliStr) {
        showali = showaliStr;
    }

    /**
     * Mirror of the wechat and ali checks: only the google market fills an empty flag with Y.
     */
    public static String getShowgoogle(Context context) {
        if (context.getString(R.string.appmarket).contentEquals("google") && showgoogle.length() < 1) {
            showgoogle = "Y";
        }
        return showgoogle;
    }

    public static void setShowgoogle(String showgoogleStr) {
        showgoogle = showgoogleStr;
    }

    public static String getNeedreg() {
        return needreg;
    }

    public static void setNeedreg(String needregstr) {
        needreg = needregstr;
    }

    public static void setLanguage(String languageStr) {
        language = languageStr;
    }

    /**
     * A language saved under langstr always overrides the device locale. Locale.toString gives
     * forms such as en_US or zh_CN_#Hans, which callers match by substring.
     */
    public static String getLanguage(Context context) {
        SharedPreferences settings = context.getSharedPreferences("file", Context.MODE_PRIVATE);
        String langstr = settings.getString("langstr", null);
        if (langstr != null) {
            language = langstr;
        } else {
            language = Locale.getDefault().toString();
        }
        return language;
    }

    public static void setAgreepolicy(String agreepolicystr) {
        agreepolicy = agreepolicystr;
    }

    public static void setSwitchlang(String switchlangstr) {
        switchlang = switchlangstr;
    }

    /**
     * The same path is deleted on logout; the my directory is not created here.
     */
    public static String getHeaderimagefilepath(Context context) {
        return context.getFilesDir() + "/my/header.jpg";
    }

    public static void setWebtitle(String webtitlestr) {
        webtitle = webtitlestr;
    }

    public static void setWeburl(String webstr) {
        weburl = webstr;
    }

    public static void setWebiconurl(String webiconstr) {
        webiconurl = webiconstr;
    }

    /**
     * Treats the value as sp and returns pixels, truncated: with a scaled density of 2.0, 14
     * becomes 28.
     */
    public static int dp2sp(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Reads the layout's current width and height, so it must run after rlayout has been laid out;
     * before that both are zero. The line starts 20 px in and sweeps the full height down and
     * back, 500 ms per pass, repeating forever.
     */
    private void scanResult(Context context, RelativeLayout rlayout) {
        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(Color.parseColor("#00FF00"));
        LinearLayout.LayoutParams lpara = new LinearLayout.LayoutParams(rlayout.getWidth() - 40, 5);
        line.setLayoutParams(lpara);
        line.setTop(20);
        line.setX(20);
        rlayout.addView(line);

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, rlayout.getHeight());
        animation.setDuration(500);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setFillAfter(true);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        line.setAnimation(animation);
        animation.start();

    }

    //delete dir with all files
    public static void deleteDirWithFile(File dir) {
        // Null, missing or non-directory arguments return quietly. Children are removed first
        // because File.delete removes a directory only when it is empty, and failed deletes are
        // not reported.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // delete all files
            else if (file.isDirectory())
                deleteDirWithFile(file); // delete all the subdirectory
        }
        dir.delete();// delete the current folder
    }

    public static Drawable roundBitmapByBitmapDrawable(Bitmap bitmap, int newwidth, int newheight, int roundimgdegree, Resources resources) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        // Each axis gets its own factor, so aspect ratio is not kept: a 200 by 100 bitmap asked
        // for 100 by 100 gets factors 0.5 and 1.0.
        float scaleWidth = ((float) newwidth / bitmap.getWidth());
        float scaleHeight = ((float) newheight / bitmap.getHeight());
        Matrix matrix = new Matrix();// 使用Matrix类也可以用于图像的缩放
        matrix.setScale(scaleWidth, scaleHeight);
        Bitmap bitmapnew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmapnew);
//圆角角度
        roundedBitmapDrawable.setCornerRadius(roundimgdegree);
        roundedBitmapDrawable.setAntiAlias(true);
        return roundedBitmapDrawable;
    }
}
