/*
 * Returns the phone list through TransInfoDAO.query with no type filter, so rows of every type in
 * transInfo come back.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The phone list is kept in the transInfo table, so this reads every row of it.
 */
public class TelsInfoDAO {
	public static ArrayList<HashMap<String, Object>> queryTelsInfo(Context ctx) {
		return TransInfoDAO.query(ctx, "select * from transInfo", null);
	}
}
