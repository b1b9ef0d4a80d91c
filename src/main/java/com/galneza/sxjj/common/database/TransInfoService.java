/*
 * Forwards queries by type, keyword search and inserts unchanged to `TransInfoDAO`, keeping no
 * state of its own.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;

import com.galneza.sxjj.common.model.TransInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class TransInfoService {

	public static ArrayList<HashMap<String, Object>> queryActivitiesInfo(
			Context ctx, int type) {
		return TransInfoDAO.queryActivitiesInfo(ctx, type);
	}

	public static ArrayList<HashMap<String, Object>> queryActivitiesInfoLike(
			Context ctx, int type, String keyword) {
		return TransInfoDAO.queryActivitiesInfoLike(ctx, type, keyword);
	}

	/**
	 * Takes a whole `TransInfo` model rather than separate fields.
	 */
	public static void insert(Context ctx, TransInfo transInfo) {
		TransInfoDAO.insert(ctx, transInfo);
	}
}
