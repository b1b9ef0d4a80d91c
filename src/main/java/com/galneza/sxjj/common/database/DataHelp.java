/*
 * Opens the sxjj.db3 SQLite database and creates the `transInfo` and `speedInfo` tables when the
 * helper first creates it. The constructor ignores its factory argument and passes null.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelp extends SQLiteOpenHelper {
	public static int version = 1;//版本号
	public static String name = "sxjj.db3";
	public DataHelp(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, null, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		//初始化数据库
		String sql_tansInfo = "create table if not exists transInfo(id integer primary key autoincrement, name nvarchar(50), " +
				"tel nvarchar(20), content text,  type int)";
		// "if not exists" makes the statement harmless if the table is already there.
		db.execSQL(sql_tansInfo);
		String sql_speedInfo = "create table if not exists speedInfo(id integer primary key autoincrement, xuhao nvarchar(20), " +
				"dadui_name nvarchar(50), road nvarchar(100), direction nvarchar(50), speed_limit nvarchar(20), dadui_id nvarchar(20))";
		db.execSQL(sql_speedInfo);
	}
	/**
	 * Does nothing, so raising `version` leaves existing tables and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
