/*
 * Base screen for the app's activities. It forces portrait mode, checks on each touch-down whether
 * to hide the soft keyboard, and adds a home action and a double-back exit. goHome sets a static
 * flag and finishes. Each screen below it then finishes itself in onResume until MainMenuActivity
 * resumes and clears the flag. On the main menu, the first back press shows a toast and arms
 * isDoubleTap, and a delayed message disarms it after two seconds. A second back inside that
 * window finishes the screen. onStop closes the shared loading dialog only when this screen owns
 * it.
 */
package com.galneza.sxjj.common.util;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galneza.sxjj.view.MainMenuActivity;

public class MoreBaseActivity extends FragmentActivity {

    private boolean isDoubleTap = false;

    SharedPreferences sp;

    /**
     * Static so it outlives the screen that set it and is read by the next screen to resume.
     */
    private static boolean btnHomeClick = false;

    /**
     * return
     */
    public void goBack(View view) {
        this.finish();
    }

    /**
     * home
     */
    public void goHome(View view) {
        btnHomeClick = true;
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen disarms the double tap, so the next back press starts over with the
        // toast.
        isDoubleTap = false;
    }

    public void init() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onResume() {

        // Checked on every resume, so a screen never stays in landscape.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The flag is static and set by goHome, so every screen beneath sees it as it resumes.
        // MainMenuActivity clears it, and any other subclass finishes.
        if (btnHomeClick) {
            if (this instanceof MainMenuActivity)
                btnHomeClick = false;
            else
                this.finish();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (this instanceof MainMenuActivity) {
            if (!isDoubleTap) {
                // hint
                Toast.makeText(this, "再按一次退出应用程序", Toast.LENGTH_SHORT)
                        .show();
                isDoubleTap = true;
                // Example: back at 0 s arms the flag; back at 1.5 s finishes; back at 2.5 s
                // instead shows the toast again, since the message cleared the flag at 2 s.
                Message msg = new Message();
                msg.what = 0;
                doubleTapHandler.sendMessageDelayed(msg, 2000);
            } else
                finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Built with the activity on the main thread, so it clears isDoubleTap on the same thread that
     * reads it.
     */
    Handler doubleTapHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isDoubleTap = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checked once per gesture, on its first touch; the event is still passed to the views
        // either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Tools.isShouldHideInput(v, ev)) {
                Tools.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        // Closes the shared loading dialog only if this screen showed it, so a newer screen's
        // dialog stays up while its work runs.
        if (AsyncShowDialog.dialog != null && AsyncShowDialog.dialog.getOwnerActivity() == this) {
            AsyncShowDialog.dialogDismiss();
        }
        super.onStop();
    }
}
