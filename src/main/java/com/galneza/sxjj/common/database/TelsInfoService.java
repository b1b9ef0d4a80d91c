/*
 * Forwards the full list request to `TelsInfoDAO` and keyword search to `TransInfoDAO`, keeping no
 * state.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class TelsInfoService {
	public static ArrayList<HashMap<String, Object>> queryTelsInfo(Context ctx) {
		return TelsInfoDAO.queryTelsInfo(ctx);
	}
	/**
	 * The same call that `TransInfoService.queryActivitiesInfoLike` makes.
	 */
	public static ArrayList<HashMap<String, Object>> queryActivitiesInfoLike(
			Context ctx, int type, String keyword) {
		return TransInfoDAO.queryActivitiesInfoLike(ctx, type, keyword);
	}
}
