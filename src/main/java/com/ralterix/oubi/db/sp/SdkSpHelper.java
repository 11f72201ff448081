/*
 * Wraps the private "oubi_sdk" preferences file with typed save and read calls. Each getInstance
 * builds a new wrapper, but every wrapper reads and writes the same file.
 */
package com.ralterix.oubi.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SdkSpHelper {
    private final SharedPreferences mSp;

    private SdkSpHelper(Context context) {
        mSp = context.getSharedPreferences("oubi_sdk", Context.MODE_PRIVATE);
    }

    public static SdkSpHelper getInstance(Context context) {
        return new SdkSpHelper(context);
    }

    public void saveStringToSp(String key, String value) {
        // commit writes synchronously and blocks the calling thread, and its success result is
        // discarded.
        mSp.edit().putString(key, value).commit();
    }

    public void saveLongToSp(String key, long value) {
        mSp.edit().putLong(key, value).commit();
    }

    public void saveBoolenTosp(String key, boolean value) {
        mSp.edit().putBoolean(key, value).commit();
    }

    public String getStringValue(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public long getLongValue(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public boolean getBoolenValue(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }
}
