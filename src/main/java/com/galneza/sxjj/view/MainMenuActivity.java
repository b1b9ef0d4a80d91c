/*
 * Sets the main menu layout. Everything else it does, such as needing two back presses to leave,
 * comes from MoreBaseActivity.
 */
package com.galneza.sxjj.view;

import android.os.Bundle;

import com.galneza.sxjj.R;
import com.galneza.sxjj.common.util.MoreBaseActivity;

/**
 * Main menu, opened by WelcomeActivity. Back must be pressed twice here to leave the app.
 */
public class MainMenuActivity extends MoreBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
