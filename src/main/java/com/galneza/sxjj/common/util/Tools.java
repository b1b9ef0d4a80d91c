/*
 * Small screen helpers. One reads the display size into a DeviceInfo. The other two let a screen
 * check whether a touch lands outside an EditText and then hide the soft keyboard for the given
 * window token.
 */
package com.galneza.sxjj.common.util;

import android.content.Context;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galneza.sxjj.common.model.DeviceInfo;

public class Tools {

	/**
	 * Name of the app's preferences file.
	 */
	public static final String sdfileName = "sxjj";

	public static DeviceInfo getDeviceInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new DeviceInfo(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * True when v is an EditText and the touch falls outside it. A null view gives false.
	 */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = new int[2];
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			// Edges count as inside: for a field at left 10 and 200 wide, x = 210 is inside and
			// 210.5 is outside. The bounds are the field's window position plus its size.
			return event.getX() < left || event.getX() > left + v.getWidth()
					|| event.getY() < top || event.getY() > top + v.getHeight();
		}
		return false;
	}

	public static void hideSoftInput(Context context, IBinder token) {
		InputMethodManager im = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
