/*
 * Holds one process-wide helper and one HsTtDB object in static fields. initDB must run before
 * getDb, because getDb goes straight to the helper, and any later initDB call keeps the first
 * helper.
 */
package com.alvovik.zhangshangxian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's single database, opened once through HsTtDBHelper by the application.
 */
public class HsTtDB {
    private static final String DB_NAME = "hstt.db";
    private static final int DB_VERSION = 6;
    private static HsTtDBHelper helper;
    private static HsTtDB hsTtDB;

    public static void initDB(Context context) {
        if (helper == null) {
            // The application context is passed so that the static helper does not hold on to an
            // activity.
            helper = new HsTtDBHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        }
    }

    public static HsTtDB instance() {
        if (hsTtDB == null) {
            hsTtDB = new HsTtDB();
        }
        return hsTtDB;
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }
}
