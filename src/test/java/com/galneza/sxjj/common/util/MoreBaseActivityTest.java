/*
 * Checks behaviour that screens inherit from MoreBaseActivity. Back on the main menu asks for a
 * second press within two seconds, while other screens close at once. The home action makes each
 * screen finish as it resumes, down to the main menu. A tap outside the focused EditText hides the
 * keyboard, and each resume asks for portrait.
 */
package com.galneza.sxjj.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galneza.sxjj.view.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MoreBaseActivityTest {

    private static final String EXIT_HINT = "再按一次退出应用程序";

    @Test
    public void backOnMainMenuNeedsTwoPressesWithinTwoSeconds() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.onBackPressed();
        assertEquals(EXIT_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // 2001 ms is past the two-second window, so this press counts as a first press again and
        // shows a second hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        menu.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(menu.isFinishing());

        // This press comes within the window, so the menu finishes.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());

        MoreBaseActivity other = Robolectric.buildActivity(MoreBaseActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void homeClosesEveryScreenDownToMainMenu() {
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        // The menu and the first screen are stopped so they stand for the screens beneath the
        // second one.
        menu.pause().stop();
        ActivityController<MoreBaseActivity> first = Robolectric.buildActivity(MoreBaseActivity.class).setup();
        first.pause().stop();
        ActivityController<MoreBaseActivity> second = Robolectric.buildActivity(MoreBaseActivity.class).setup();

        // goHome finishes the screen it is called on at once and accepts a null view.
        second.get().goHome(null);
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        first.restart().resume();
        // The screen below finishes as soon as it resumes, because the flag is still set.
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        menu.restart().resume();
        assertFalse(menu.get().isFinishing());

        // The main menu has cleared the flag: a screen opened next stays.
        assertFalse(Robolectric.buildActivity(MoreBaseActivity.class).setup().get().isFinishing());
    }

    private static MotionEvent down(float x, float y) {
        // A down event at x, y with no meta state.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void tapOutsideFocusedEditTextHidesKeyboard() {
        MoreBaseActivity activity = Robolectric.buildActivity(MoreBaseActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText edit = new EditText(activity);
        // The field is 200 by 100, so (100, 50) from its corner lies inside it and (100, 150) lies
        // below it.
        root.addView(edit, new LinearLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the activity's focus apart from the views': set both.
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        ShadowInputMethodManager keyboard = shadowOf(imm);
        int[] at = new int[2];
        edit.getLocationInWindow(at);

        imm.showSoftInput(edit, 0);
        activity.dispatchTouchEvent(down(at[0] + 100, at[1] + 50));
        // A tap inside the field leaves the keyboard shown.
        assertTrue(keyboard.isSoftInputVisible());

        activity.dispatchTouchEvent(down(at[0] + 100, at[1] + 150));
        assertFalse(keyboard.isSoftInputVisible());

        edit.clearFocus();
        // With no view focused, the same outside tap leaves the keyboard shown, so only a focused
        // EditText triggers hiding.
        shadowOf(activity).setCurrentFocus(null);
        imm.showSoftInput(edit, 0);
        activity.dispatchTouchEvent(down(at[0] + 100, at[1] + 150));
        assertTrue(keyboard.isSoftInputVisible());
    }

    @Test
    public void everyScreenAsksForPortraitWhenItResumes() {
        ActivityController<MoreBaseActivity> screen = Robolectric.buildActivity(MoreBaseActivity.class).setup();
        screen.pause();
        // Landscape is set while paused, and resume must replace it with portrait.
        screen.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        screen.resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().getRequestedOrientation());
    }
}
