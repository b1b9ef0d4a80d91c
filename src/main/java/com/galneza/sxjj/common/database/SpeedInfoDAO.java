/*
 * Reads and writes the `speedInfo` table through static methods that each fetch a database from
 * `DataBaseConnection.getDb` and close it before returning, so no state is kept between calls.
 * Queries return one map per row, keyed by the column names `xuhao`, `dadui_name`, `road`,
 * `direction` and `speed_limit`; `dadui_id` is not copied into the maps. Exceptions are printed
 * and swallowed, so a query may return a partial or empty list and a failed write returns
 * normally.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeedInfoDAO {
	public static ArrayList<HashMap<String, Object>> querySpeedInfoByDaDuiID(Context ctx, String dadui_id) {
		// An exact match. `String.valueOf` turns a null id into the text "null", which then
		// matches only rows storing that text.
		String sql = "select  *  from speedInfo where dadui_id = ?";
		SQLiteDatabase db = DataBaseConnection.getDb(ctx);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(dadui_id) });
		// The row count is read before the try, and the loop stops at whichever ends first: the
		// count or the cursor.
		int size = cursor.getCount();
		ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>(size);
		HashMap<String, Object> item;
		try {
			for (int i = 0; i < size && cursor.moveToNext(); i++) {
				item = new HashMap<String, Object>();
				String xuhao = cursor.getString(cursor.getColumnIndex("xuhao"));
				String dadui_name = cursor.getString(cursor.getColumnIndex("dadui_name"));
				String road = cursor.getString(cursor.getColumnIndex("road"));
				String direction = cursor.getString(cursor.getColumnIndex("direction"));
				String speed_limit = cursor.getString(cursor.getColumnIndex("speed_limit"));
				item.put("xuhao", xuhao);
				item.put("dadui_name", dadui_name);
				item.put("road", road);
				item.put("direction", direction);
				item.put("speed_limit", speed_limit);
				ret.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cursor and database are closed even after a failure; an error while closing is only
			// printed.
			try {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	public static ArrayList<HashMap<String, Object>> querySpeedInfoLike(Context ctx, String keyWord) {
		String sql = "select * from speedInfo where road like ? ";
		SQLiteDatabase db = DataBaseConnection.getDb(ctx);
		// Wraps the keyword for a substring match: "G5" becomes "%G5%" and matches road "G5 ring".
		// A `%` or `_` inside the keyword acts as a wildcard, and a null keyword becomes "%null%".
		Cursor cursor = db.rawQuery(sql, new String[] { "%" + keyWord + "%" });
		int size = cursor.getCount();
		ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>(size);
		HashMap<String, Object> item;
		try {
			for (int i = 0; i < size && cursor.moveToNext(); i++) {
				item = new HashMap<String, Object>();
				String xuhao = cursor.getString(cursor.getColumnIndex("xuhao"));
				String dadui_name = cursor.getString(cursor.getColumnIndex("dadui_name"));
				String road = cursor.getString(cursor.getColumnIndex("road"));
				String direction = cursor.getString(cursor.getColumnIndex("direction"));
				String speed_limit = cursor.getString(cursor.getColumnIndex("speed_limit"));
				
				item.put("xuhao", xuhao);
				item.put("dadui_name", dadui_name);
				item.put("road", road);
				item.put("direction", direction);
				item.put("speed_limit",speed_limit);

				ret.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	public static void insert(Context ctx,String xuhao,String dadui_name, String road, String direction,String speed_limit,String dadui_id) {
		SQLiteDatabase db = null;
		try {
			String sql = "insert into speedInfo(xuhao,dadui_name,road,direction,speed_limit,dadui_id) values(?,?,?,?,?,?)";
			db = DataBaseConnection.getDb(ctx);
			// `String.valueOf` stores a null argument as the text "null", not as SQL NULL.
			db.execSQL(sql, new Object[] { String.valueOf(xuhao), String.valueOf(dadui_name), String.valueOf(road),
					String.valueOf(direction), String.valueOf(speed_limit), String.valueOf(dadui_id) });
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
	}
	public static void delete(Context ctx){
		SQLiteDatabase db = null;
		try {
			db = DataBaseConnection.getDb(ctx);
			// Removes every row but keeps the table.
			String sql = "delete from speedInfo";
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
	}
}
