/*
 * Holds a screen's width and height in pixels, which Tools.getDeviceInfo fills from the display
 * metrics; both are fixed once built.
 */
package com.galneza.sxjj.common.model;

/**
 * The screen's size in pixels.
 */
public class DeviceInfo {

	private int screenWidth;
	private int screenHeight;

	public DeviceInfo(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}
}
