/*
 * Creates and migrates the app's local SQLite schema through Android's SQLiteOpenHelper, which
 * calls onCreate when the database file is new and onUpgrade when the stored version is lower than
 * the version passed to a constructor. onCreate builds every table at once. onUpgrade picks one
 * branch by the old version and creates only the tables that version lacked, then adds the draft
 * table when the target is version 6. Each statement uses CREATE TABLE IF NOT EXISTS, so running
 * it against a table that already exists does nothing and leaves that table's columns unchanged.
 */
package com.alvovik.zhangshangxian.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HsTtDBHelper extends SQLiteOpenHelper {

	/**
	 * Passes everything to SQLiteOpenHelper; errorHandler is what the platform calls when it finds
	 * the database file corrupt. No table work happens here, since the helper opens the database
	 * lazily on first use.
	 */
	public HsTtDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}


	/**
	 * @param context
	 *            上下文
	 * @param name
	 *            数据库名称
	 * @param factory
	 *            SQLiteDatabase.CursorFactory 如果CurSor在查询的过程中显示出来，我们可以自定义一个此类的子类扩展Cursor功能。
	 *            <br>
	 * @param version
	 *            数据库版本
	 */
	public HsTtDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// Same as the other constructor but with the platform's default corruption handling. The
		// version given here decides which callback runs on first open: a stored version 3 opened
		// with version 6 runs onUpgrade(db, 3, 6).
		super(context, name, factory, version);

	}

	/**
	 * 第一次创建数据库的时候会调用这个方法。
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//开屏广告
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_adpic " +
				"('isopen' integer, " +
				"'starttime' long , " +
				"'endtime' long, " +
				"'duration' integer," +
				"'url' VARCHAR," +
				"'linkurl' VARCHAR)");
		// tb_adpic and tb_read are created only in onCreate; no upgrade branch creates them. Types
		// such as long and LONG match none of SQLite's affinity keywords and get NUMERIC affinity,
		// while VARCHAR gets TEXT affinity.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_read " +
				"('read' VARCHAR," +
				"'inputtime' LONG)");
		// None of the content tables declares a primary key or unique constraint, so inserting the
		// same newsid twice stores two rows; replacing a cached item means deleting its old row
		// first.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_banner_2 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'title' VARCHAR ," +
				"'thumb' VARCHAR," +
				"'inputtime' LONG," +
				"'cattype' INTEGER)");
		// tb_hot_2, tb_near_2, tb_alnoto_2 and tb_base_4 share one column list, and tb_base_3 is
		// that list plus tabid. Each copy here must match its copy in onUpgrade, or a fresh
		// install and an upgraded install end up with different columns.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_hot_2 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'thumb' VARCHAR," +
				"'thumb2' VARCHAR," +
				"'thumb3' VARCHAR," +
				"'title' VARCHAR ," +
				"'keywords' VARCHAR ," +
				"'description' VARCHAR ," +
				"'username' VARCHAR ," +
				"'inputtime' LONG," +
				"'label' VARCHAR," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'url' VARCHAR," +
				"'islink' INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_near_2 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'thumb' VARCHAR," +
				"'thumb2' VARCHAR," +
				"'thumb3' VARCHAR," +
				"'title' VARCHAR ," +
				"'keywords' VARCHAR ," +
				"'description' VARCHAR ," +
				"'username' VARCHAR ," +
				"'inputtime' LONG," +
				"'label' VARCHAR," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'url' VARCHAR," +
				"'islink' INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_alnoto_2 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'thumb' VARCHAR," +
				"'thumb2' VARCHAR," +
				"'thumb3' VARCHAR," +
				"'title' VARCHAR ," +
				"'keywords' VARCHAR ," +
				"'description' VARCHAR ," +
				"'username' VARCHAR ," +
				"'inputtime' LONG," +
				"'label' VARCHAR," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'url' VARCHAR," +
				"'islink' INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_3 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'thumb' VARCHAR," +
				"'thumb2' VARCHAR," +
				"'thumb3' VARCHAR," +
				"'title' VARCHAR ," +
				"'keywords' VARCHAR ," +
				"'description' VARCHAR ," +
				"'username' VARCHAR ," +
				"'inputtime' LONG," +
				"'label' VARCHAR," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'url' VARCHAR," +
				"'islink' INTEGER," +
				"'tabid' INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_4 " +
				"('newsid' INTEGER ," +
				"'catid' INTEGER," +
				"'thumb' VARCHAR," +
				"'thumb2' VARCHAR," +
				"'thumb3' VARCHAR," +
				"'title' VARCHAR ," +
				"'keywords' VARCHAR ," +
				"'description' VARCHAR ," +
				"'username' VARCHAR ," +
				"'inputtime' LONG," +
				"'label' VARCHAR," +
				"'type' INTEGER," +
				"'atlas_type' INTEGER," +
				"'url' VARCHAR," +
				"'islink' INTEGER)");
		// tb_cat_5 holds category rows; catid is not declared unique, so the same catid can appear
		// more than once.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_cat_5 " +
				"('catid' INTEGER ," +
				"'catname' VARCHAR, " +
				"'cattype' INTEGER, " +
				"'isrecommend' INTEGER, " +
				"'isnew' INTEGER, " +
				"'isshow' INTEGER, " +
				"'sort' INTEGER)");
		// cid is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and AUTOINCREMENT keeps the
		// ids of deleted drafts from being handed out again. The single quotes let desc, an SQL
		// keyword, serve as a column name.
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_caogao " +
				"('cid' INTEGER PRIMARY KEY AUTOINCREMENT ," +//草稿箱的Id
				"'id' VARCHAR," +// 新闻 id-- 稿件要修改的ID
				"'cidname' VARCHAR," + //cid_name
				"'userid' VARCHAR," +// 用户userid
				"'bbs_tid' VARCHAR," +// bbs_tid
				"'bbs_name' VARCHAR," +// bbs_name
				"'copyright' INTEGER," +// 1原创或2非原创
				"'thumb' VARCHAR," +// 缩放图 thumb
				"'title' VARCHAR ," +// 标题 title
				"'desc' TEXT," +// 内容 desc
				"'topic' VARCHAR," +// topic_id
				"'topicname' VARCHAR, " +// topic_id_name
				"'data' TEXT )");
	}

	/**
	 * Only one oldVersion branch runs, so each branch lists every table that version lacks instead
	 * of falling through to later branches. For example, oldVersion 2 creates tb_base_3, tb_base_4
	 * and tb_cat_5 in a single pass. The draft-table check is separate and runs after whichever
	 * branch matched.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// From version 1, the seven tables tb_banner_2 through tb_cat_5 are created.
		if (oldVersion == 1) {
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_banner_2 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'title' VARCHAR ," +
					"'thumb' VARCHAR," +
					"'inputtime' LONG," +
					"'cattype' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_hot_2 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_near_2 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_alnoto_2 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_3 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER," +
					"'tabid' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_4 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_cat_5 " +
					"('catid' INTEGER ," +
					"'catname' VARCHAR, " +
					"'cattype' INTEGER, " +
					"'isrecommend' INTEGER, " +
					"'isnew' INTEGER, " +
					"'isshow' INTEGER, " +
					"'sort' INTEGER)");
		} else if (oldVersion == 2) {
			// Version 2 gets tb_base_3, tb_base_4 and tb_cat_5.
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_3 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER," +
					"'tabid' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_4 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_cat_5 " +
					"('catid' INTEGER ," +
					"'catname' VARCHAR, " +
					"'cattype' INTEGER, " +
					"'isrecommend' INTEGER, " +
					"'isnew' INTEGER, " +
					"'isshow' INTEGER, " +
					"'sort' INTEGER)");
		} else if (oldVersion == 3) {
			// Version 3 gets tb_base_4 and tb_cat_5.
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_base_4 " +
					"('newsid' INTEGER ," +
					"'catid' INTEGER," +
					"'thumb' VARCHAR," +
					"'thumb2' VARCHAR," +
					"'thumb3' VARCHAR," +
					"'title' VARCHAR ," +
					"'keywords' VARCHAR ," +
					"'description' VARCHAR ," +
					"'username' VARCHAR ," +
					"'inputtime' LONG," +
					"'label' VARCHAR," +
					"'type' INTEGER," +
					"'atlas_type' INTEGER," +
					"'url' VARCHAR," +
					"'islink' INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_cat_5 " +
					"('catid' INTEGER ," +
					"'catname' VARCHAR, " +
					"'cattype' INTEGER, " +
					"'isrecommend' INTEGER, " +
					"'isnew' INTEGER, " +
					"'isshow' INTEGER, " +
					"'sort' INTEGER)");
		} else if (oldVersion == 4) {
			// Version 4 gets only tb_cat_5; an oldVersion of 5 matches no branch and goes straight
			// to the check below.
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_cat_5 " +
					"('catid' INTEGER ," +
					"'catname' VARCHAR, " +
					"'cattype' INTEGER, " +
					"'isrecommend' INTEGER, " +
					"'isnew' INTEGER, " +
					"'isshow' INTEGER, " +
					"'sort' INTEGER)");
		}
		// tb_caogao is created here only when the target version is exactly 6. Going from version
		// 5 to 6 therefore creates tb_caogao and nothing else, and going from 1 to 6 creates the
		// seven tables above and then tb_caogao.
		if (newVersion == 6) {
			db.execSQL("CREATE TABLE IF NOT EXISTS tb_caogao " +
					"('cid' INTEGER PRIMARY KEY AUTOINCREMENT ," +//草稿箱的Id
					"'id' VARCHAR," +// 新闻 id-- 稿件要修改的ID
					"'cidname' VARCHAR," + //cid_name
					"'userid' VARCHAR," +// 用户userid
					"'bbs_tid' VARCHAR," +// bbs_tid
					"'bbs_name' VARCHAR," +// bbs_name
					"'copyright' INTEGER," +// 1原创或2非原创
					"'thumb' VARCHAR," +// 缩放图 thumb
					"'title' VARCHAR ," +// 标题 title
					"'desc' TEXT," +// 内容 desc
					"'topic' VARCHAR," +// topic_id
					"'topicname' VARCHAR, " +// topic_id_name
					"'data' TEXT )");
		}
	}
}
