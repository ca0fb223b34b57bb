/*
 * Static helpers: create builds a LocaleList from a Locale array, and init does nothing.
 */
package com.pelroto.resang;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {

    // No-op.
    public static void init() {

    }

    public static LocaleList create(Locale[] list) {
        return new LocaleList(list);
    }
}
