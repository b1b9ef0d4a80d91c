/*
 * Runs the launch screen. It first configures the Baidu StatService analytics, then reads an
 * `isfirstNew` flag from shared preferences. On the first launch it hands the guide images and
 * `handler` to `SupotV4`, and `handler` turns message 11 into `StartNextActivity`. On later
 * launches it shows the welcome layout and calls `StartNextActivity` at once. That method stores
 * the API level and screen size in `EventData` statics, waits one second on a `Timer`, then opens
 * `MainMenuActivity` on the UI thread and finishes this activity.
 */
package com.galneza.sxjj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.galneza.sxjj.common.model.DeviceInfo;
import com.galneza.sxjj.common.util.MoreBaseActivity;
import com.galneza.sxjj.common.util.SupotV4;
import com.galneza.sxjj.common.util.Tools;
import com.galneza.sxjj.controller.EventData;
import com.galneza.sxjj.view.MainMenuActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends MoreBaseActivity {
	
	
	/**
	 * Defaults to true, so a missing preference counts as a first launch and the guide is shown.
	 */
	boolean isfirstNew=true;

	private int[] imageshow= {R.drawable.help_01,R.drawable.help_02,R.drawable.help_03,R.drawable.help_04,R.drawable.help_06};
	int[] imgnow= { R.drawable.white_point ,R.drawable.gray_point };

	/**
	 * The no-argument `Handler` binds to the looper of the thread building the activity, so
	 * `handleMessage` runs on the UI thread; any `what` other than 11 is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {
			case 11:
				StartNextActivity();
				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			StatService.setAppChannel(this, "jiaojingwang", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
			//延迟发送日志，时间单位:秒
		try {
			StatService.setLogSenderDelayed(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
			//设置在启动时发送log
		try {
			StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
			//从后台切换到前台的间隔超过30秒，则算为一次新 的session启动
		try {
			StatService.setSessionTimeOut(30);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If reading the preferences fails, `isfirstNew` keeps its default and `edt2` stays null.
		SharedPreferences.Editor edt2=null;
		try {
			SharedPreferences sd2 = getSharedPreferences(Tools.sdfileName, Context.MODE_PRIVATE);
			edt2 = sd2.edit();
			isfirstNew = sd2.getBoolean("isfirstNew",isfirstNew);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if(isfirstNew){///第一次启动
			try{
				SupotV4 sport = new SupotV4(this, imgnow, 10);
				sport.init(imageshow,handler);
				
				// The flag is saved as false right after the guide is set up, so every later
				// launch skips the guide even if the user leaves it early; `commit` writes
				// synchronously.
				isfirstNew = false;
				
				edt2.putBoolean("isfirstNew", isfirstNew);
				edt2.commit();
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			try{
				setContentView(R.layout.welcome);
				StartNextActivity();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}
	
	private void StartNextActivity() {
		try{
			// Filled in before the timer starts so the next screen can read these `EventData`
			// values.
			EventData.currentapiVersion = Build.VERSION.SDK_INT;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		try{
			DeviceInfo dInfo = Tools.getDeviceInfo(this);
			EventData.screenHeight=dInfo.getScreenHeight();
			EventData.screenWidth=dInfo.getScreenWidth();
		}
		catch(Exception e){
			e.printStackTrace();
		}

		final Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			@Override

			public void run() {
				// The task runs once, so the timer's thread ends with it.
				timer.cancel();

				// `TimerTask.run` executes on the timer's background thread, while starting an
				// activity and calling `finish` belong on the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try{
							Intent intent = new Intent(
									WelcomeActivity.this,
									MainMenuActivity.class);

							startActivity(intent);

							// 渐弹效果

							if (EventData.currentapiVersion > Build.VERSION_CODES.ECLAIR) {
								overridePendingTransition(R.anim.fade,
										R.anim.hold);
							}
							finish();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}

				});

			}

		}, 1000);
	}
	
	@Override
    protected void onResume() {
        // Pairs with `onPause` so StatService can measure sessions, using the 30-second timeout
        // set in `onCreate`.
        StatService.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }
}
