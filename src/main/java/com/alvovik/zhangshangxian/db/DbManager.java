/*
 * Reads and writes the local tables behind TtDbInterface, taking the database from HsTtDB on every
 * call. Writes go through toValues and reads through query; category and banner saves each run in
 * one transaction, while drafts and read marks are written without one.
 */
package com.alvovik.zhangshangxian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.BuguaNewsData;
import com.alvovik.zhangshangxian.bean.CatBean;
import com.alvovik.zhangshangxian.bean.HotnewsData;
import com.alvovik.zhangshangxian.bean.HsnewsData;
import com.alvovik.zhangshangxian.bean.NearNewsData;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.interfaces.TtDbInterface;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache over HsTtDB: categories, banners, drafts and the read marks. Rows and beans are
 * matched by name: a column holds the bean field of the same name (the JSON key), so rows are
 * turned into beans and back with Gson.
 */
public class DbManager implements TtDbInterface {
    /**
     * Only these bean fields become cat columns; a field left out here is never written by
     * saveCats or saveShowCats.
     */
    private static final String[] CAT_COLUMNS = {"catid", "catname", "cattype", "isrecommend", "isnew", "isshow", "sort"};
    /**
     * Banner columns taken from the bean; cattype is not among them because saveBanner sets it
     * from its argument.
     */
    private static final String[] BANNER_COLUMNS = {"newsid", "catid", "type", "atlas_type", "title", "thumb", "inputtime"};
    private Gson gson = new Gson();

    private SQLiteDatabase db() {
        return HsTtDB.instance().getDb();
    }

    /**
     * Serializes the bean with Gson and copies each listed key whose value is a primitive, as
     * text. Gson leaves null fields out by default, so those columns are simply absent; for a bean
     * with catid 5 and catname null, the values hold catid "5" and no catname.
     */
    private ContentValues toValues(Object bean, String[] columns) {
        JsonObject json = gson.toJsonTree(bean).getAsJsonObject();
        ContentValues values = new ContentValues();
        for (String column : columns) {
            JsonElement e = json.get(column);
            if (e != null && e.isJsonPrimitive()) {
                values.put(column, e.getAsString());
            }
        }
        return values;
    }

    /**
     * Turns each row into a JsonObject keyed by column name and lets Gson build a T from it; any
     * exception is logged and the rows read so far are returned, so a failure gives a short or
     * empty list, never null.
     */
    private <T> List<T> query(Class<T> cls, String table, String selection, String[] args, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().query(table, null, selection, args, null, null, orderBy);
            while (cursor.moveToNext()) {
                JsonObject json = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Integers go in as longs; Gson narrows them to the bean's field type,
                            // such as int.
                            json.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            json.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            // an empty text (e.g. the id of a draft never sent) leaves the field unset
                            if (!TextUtils.isEmpty(cursor.getString(i))) {
                                json.addProperty(cursor.getColumnName(i), cursor.getString(i));
                            }
                            break;
                        // NULL and BLOB columns add no key, so the bean's field is left as Gson
                        // creates it without that key.
                        default:
                            break;
                    }
                }
                list.add(gson.fromJson(json, cls));
            }
        } catch (Exception e) {
            Log.e("DbManager", table + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public void saveCats(List<CatBean> cats) {
        // A null list changes nothing; an empty list clears the table.
        if (cats == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Delete and inserts share the transaction, so an exception thrown midway restores the
            // old rows.
            db.delete(tb_cat, null, null);
            for (CatBean cat : cats) {
                db.insert(tb_cat, null, toValues(cat, CAT_COLUMNS));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks the given categories as shown, in the given order, and every other one as hidden.
     */
    @Override
    public void saveShowCats(List<CatBean> cats) {
        if (cats == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Every row is hidden first, so a category missing from cats ends up with isshow 0 and
            // keeps its old sort.
            ContentValues hidden = new ContentValues();
            hidden.put("isshow", 0);
            db.update(tb_cat, hidden, null, null);
            for (int i = 0; i < cats.size(); i++) {
                ContentValues values = toValues(cats.get(i), CAT_COLUMNS);
                // These overwrite the bean's own isshow and sort, making list position the order:
                // for cats with catid 5 then 9, row 5 gets sort 0 and row 9 sort 1, both isshow 1.
                values.put("isshow", 1);
                values.put("sort", i);
                String catid = values.getAsString("catid");
                // update returns the count of rows changed; 0 means the catid was not stored yet,
                // so the category is inserted instead.
                if (db.update(tb_cat, values, "catid=?", new String[]{catid}) == 0) {
                    db.insert(tb_cat, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<CatBean> getCats() {
        // Sorted by sort ascending; hidden rows are included, as there is no selection on isshow.
        return query(CatBean.class, tb_cat, null, null, "sort");
    }

    @Override
    public void saveBanner(List<BaseBannerData> datas, int categoryId) {
        if (datas == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            // Only banners of this categoryId are replaced; other categories' rows stay.
            db.delete(tb_banner, "cattype=?", new String[]{String.valueOf(categoryId)});
            for (BaseBannerData data : datas) {
                ContentValues values = toValues(data, BANNER_COLUMNS);
                values.put("cattype", categoryId);
                db.insert(tb_banner, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<BaseBannerData> getBanner(int categoryId) {
        return query(BaseBannerData.class, tb_banner, "cattype=?", new String[]{String.valueOf(categoryId)}, null);
    }

    /**
     * This and the next three getters read whole tables with no ORDER BY, so row order is whatever
     * SQLite returns.
     */
    public List<HotnewsData> getHotnewsData() {
        return query(HotnewsData.class, tb_hot, null, null, null);
    }

    public List<NearNewsData> getNearnewsData() {
        return query(NearNewsData.class, tb_near, null, null, null);
    }

    public List<BuguaNewsData> getBaguanewsData() {
        return query(BuguaNewsData.class, tb_bbs, null, null, null);
    }

    public List<HsnewsData> getHuaShnewsData() {
        return query(HsnewsData.class, tb_alnoto, null, null, null);
    }

    /**
     * Stores a draft under the user; a non-empty cid rewrites that draft, otherwise a new one is
     * added. Success is reported with 10311. The interface's parameter names are older; callers
     * pass the tb_caogao columns in this order.
     */
    @Override
    public void savecaogao(String id, String cid, String cidname, String userid, String bbs_tid, String bbs_name,
                           String title, String thumb, String desc, int copyright, String topic, String topicname,
                           String data, Handler handler) {
        // cid is used only to find the row and is never put in values, so an inserted draft gets
        // whatever cid the table gives it.
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("cidname", cidname);
        values.put("userid", userid);
        values.put("bbs_tid", bbs_tid);
        values.put("bbs_name", bbs_name);
        values.put("copyright", copyright);
        values.put("thumb", thumb);
        values.put("title", title);
        values.put("desc", desc);
        values.put("topic", topic);
        values.put("topicname", topicname);
        values.put("data", data);
        try {
            SQLiteDatabase db = db();
            // The empty check short-circuits before update, so cid "" goes straight to insert; cid
            // "7" updates row 7 if it exists, otherwise the update returns 0 and a new row is
            // inserted.
            if (TextUtils.isEmpty(cid) || db.update(tb_caogao, values, "cid=?", new String[]{cid}) == 0) {
                // insertOrThrow throws on failure, which skips the 10311 message and lands in the
                // log.
                db.insertOrThrow(tb_caogao, null, values);
            }
            if (handler != null) {
                handler.sendEmptyMessage(10311);
            }
        } catch (Exception e) {
            Log.e("DbManager", "savecaogao: " + e);
        }
    }

    public List<CaoGaoBean> getcaogao() {
        // A null uid is queried as "", so it matches only drafts saved with an empty userid;
        // results come highest cid first.
        String uid = TouTiaoApplication.getUser_2().getUid();
        return query(CaoGaoBean.class, tb_caogao, "userid=?", new String[]{uid == null ? "" : uid}, "cid DESC");
    }

    public void delele(int cid) {
        db().delete(tb_caogao, "cid=?", new String[]{String.valueOf(cid)});
    }

    @Override
    public void deleteRead(String id) {
        // Removing the mark makes a later isRead for this id return false again.
        db().delete(tb_read, "read=?", new String[]{id});
    }

    /**
     * True when id was marked read before; with save, an unread id is marked now.
     */
    @Override
    public boolean isRead(String id, boolean save) {
        if (id == null) {
            return false;
        }
        Cursor cursor = db().query(tb_read, new String[]{"read"}, "read=?", new String[]{id}, null, null, null);
        boolean read;
        try {
            // moveToFirst is true when at least one matching row exists; the cursor is closed
            // before any insert.
            read = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        if (!read && save) {
            ContentValues values = new ContentValues();
            values.put("read", id);
            values.put("inputtime", System.currentTimeMillis());
            db().insert(tb_read, null, values);
        }
        // Reports the state before this call: isRead("42", true) returns false the first time and
        // true the next.
        return read;
    }
}
