/*
 * Each call builds a new DataHelp helper from its name and version and returns a new writable
 * SQLite connection, so no connection is shared between callers.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's database. Each caller closes the connection it gets.
 */
public class DataBaseConnection {

	public static SQLiteDatabase getDb(Context ctx) {
		return new DataHelp(ctx, DataHelp.name, null, DataHelp.version).getWritableDatabase();
	}
}
