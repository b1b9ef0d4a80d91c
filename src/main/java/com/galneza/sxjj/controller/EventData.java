/*
 * Static fields that hold 0 until the welcome screen stores the API level and the screen size in
 * them.
 */
package com.galneza.sxjj.controller;

/**
 * Values cached at start-up for the other screens.
 */
public class EventData {

	public static int currentapiVersion = 0;
	public static int screenHeight = 0;
	public static int screenWidth = 0;
}
