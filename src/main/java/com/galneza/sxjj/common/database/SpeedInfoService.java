/*
 * Forwards each call unchanged to the matching static method of `SpeedInfoDAO`. It keeps no state,
 * and results and failures behave exactly as the DAO defines them.
 */
package com.galneza.sxjj.common.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class SpeedInfoService {

	public static ArrayList<HashMap<String, Object>> querySpeedInfoByDaDuiID(
			Context ctx, String dadui_id) {
		return SpeedInfoDAO.querySpeedInfoByDaDuiID(ctx, dadui_id);
	}
	/**
	 * Searches by road substring, not by `dadui_id`.
	 */
	public static ArrayList<HashMap<String, Object>> querySpeedInfoLike(
			Context ctx, String keyWord) {
		return SpeedInfoDAO.querySpeedInfoLike(ctx, keyWord);
	}
	public static void insert(Context ctx,String xuhao,String dadui_name, String road, String direction,String speed_limit,String dadui_id) {
		SpeedInfoDAO.insert(ctx, xuhao, dadui_name, road, direction, speed_limit, dadui_id);
	}
	/**
	 * Clears the whole `speedInfo` table.
	 */
	public static void delete(Context ctx) {
		SpeedInfoDAO.delete(ctx);
	}

	
}
