/*
 * Reads and writes the transInfo table. The two searches build parameterised SQL and pass it to
 * query, which turns each cursor row into a map keyed by column name. insert writes one TransInfo.
 * Each call opens its own connection through DataBaseConnection and closes it in a finally block.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.galneza.sxjj.common.model.TransInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every method gets its own connection and closes it before returning, as SpeedInfoDAO does.
 */
public class TransInfoDAO {
	public static ArrayList<HashMap<String, Object>> queryActivitiesInfo(Context ctx, int type) {
		String sql = "select * from transInfo where type = ?";
		return query(ctx, sql, new String[] { String.valueOf(type) });
	}

	public static ArrayList<HashMap<String, Object>> queryActivitiesInfoLike(Context ctx, int type, String keyword) {
		String sql = "select * from transInfo where type = ? and name like ?";
		// The keyword gets % on both sides, so "rain" matches "Train station"; any % or _ inside
		// the keyword also acts as a LIKE wildcard.
		return query(ctx, sql, new String[] { String.valueOf(type), "%" + keyword + "%" });
	}

	public static void insert(Context ctx, TransInfo transInfo) {
		SQLiteDatabase db = null;
		try {
			String sql = "insert into transInfo(name,tel,content,type) values(?,?,?,?)";
			db = DataBaseConnection.getDb(ctx);
			// Bind values follow the column order of the insert statement; id is not written here.
			db.execSQL(sql, new Object[] { transInfo.getName(), transInfo.getTel(), transInfo.getContent(),
					transInfo.getType() });
		} catch (SQLException e) {
			// The SQLException is only printed, so the caller gets no sign that the insert failed.
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * Reads every row of the query into maps keyed by column name. No rows gives an empty list.
	 */
	static ArrayList<HashMap<String, Object>> query(Context ctx, String sql, String[] args) {
		SQLiteDatabase db = DataBaseConnection.getDb(ctx);
		Cursor cursor = db.rawQuery(sql, args);
		ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>(cursor.getCount());
		try {
			while (cursor.moveToNext()) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				// getColumnIndex gives -1 for a missing column and the read then throws; the catch
				// prints it, and the rows read so far are returned.
				item.put("id", cursor.getInt(cursor.getColumnIndex("id")));
				item.put("name", cursor.getString(cursor.getColumnIndex("name")));
				item.put("tel", cursor.getString(cursor.getColumnIndex("tel")));
				item.put("content", cursor.getString(cursor.getColumnIndex("content")));
				item.put("type", cursor.getInt(cursor.getColumnIndex("type")));
				ret.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return ret;
	}
}
