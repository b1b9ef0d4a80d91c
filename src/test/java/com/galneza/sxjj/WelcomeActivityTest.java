/*
 * Checks the welcome screen's two start-up paths and the intro pager helper under Robolectric. A
 * first launch shows a five-page pager with one dot per page and a start button on the last page.
 * A later launch, marked by isfirstNew being false, shows a background image instead. Both paths
 * must open MainMenuActivity only after a delay and then finish.
 */
package com.galneza.sxjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galneza.sxjj.common.util.MoreBaseActivity;
import com.galneza.sxjj.common.util.SupotV4;
import com.galneza.sxjj.common.util.Tools;
import com.galneza.sxjj.controller.EventData;
import com.galneza.sxjj.view.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static int dotResource(LinearLayout dots, int index) {
        // Reads the drawable resource that a dot's ImageView was built from.
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private static void assertSelectedDot(LinearLayout dots, int selected) {
        // Only the selected dot may be white_point. With 5 dots and selected 2, dots 0, 1, 3 and 4
        // must be gray_point.
        for (int i = 0; i < dots.getChildCount(); i++)
            assertEquals("dot " + i, i == selected ? R.drawable.white_point : R.drawable.gray_point,
                    dotResource(dots, i));
    }

    private static void assertMainMenuOpensAfterOneSecond(WelcomeActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // After one drain of the looper nothing has started yet, which shows the main menu opens
        // after a delay and not at once.
        assertNull(shadow.peekNextStartedActivity());
        MainLooperWait.until(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsIntroPagerThenMainMenu() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.mviewpaper);
        LinearLayout dots = activity.findViewById(R.id.linearpointview);
        View start = activity.findViewById(R.id.startbtn);
        View progress = activity.findViewById(R.id.progress);

        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        assertSelectedDot(dots, 0);
        // The start button stays invisible on every page but the last.
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(2);
        assertSelectedDot(dots, 2);
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertEquals(View.INVISIBLE, progress.getVisibility());

        pager.setCurrentItem(4);
        assertSelectedDot(dots, 4);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Only the last page, index 4, shows both the start button and the progress view.
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The flag is already false while the pager is showing and before start is clicked, so it
        // is cleared when the pager appears.
        assertFalse(activity.getSharedPreferences(Tools.sdfileName, 0).getBoolean("isfirstNew", true));
        start.performClick();
        assertMainMenuOpensAfterOneSecond(activity);
    }

    @Test
    public void laterLaunchShowsWelcomeThenMainMenu() throws Exception {
        // commit writes at once, so the activity built next reads false and takes the later-launch
        // path.
        RuntimeEnvironment.getApplication().getSharedPreferences(Tools.sdfileName, 0).edit()
                .putBoolean("isfirstNew", false).commit();
        // Zeroed first, so the checks at the end prove that this launch set them.
        EventData.currentapiVersion = EventData.screenHeight = EventData.screenWidth = 0;

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(R.drawable.welcome_bg,
                shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
        assertNull(activity.findViewById(R.id.mviewpaper));

        assertMainMenuOpensAfterOneSecond(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // After the delayed start, EventData holds the running API level and the screen size.
        assertEquals(Build.VERSION.SDK_INT, EventData.currentapiVersion);
        assertEquals(screen.heightPixels, EventData.screenHeight);
        assertEquals(screen.widthPixels, EventData.screenWidth);
    }

    @Test
    public void pagerWithContentArrayBecomesTheScreen() {
        // A bare MoreBaseActivity is the host, which shows that SupotV4 builds the pager screen
        // without WelcomeActivity.
        MoreBaseActivity activity = Robolectric.buildActivity(MoreBaseActivity.class).setup().get();
        new SupotV4(activity, new int[] {R.drawable.white_point, R.drawable.gray_point}, 10)
                .init(new int[] {R.drawable.help_01, R.drawable.help_02}, new int[2]);
        ViewPager pager = activity.findViewById(R.id.mviewpaper);
        // The page count follows the length of the array passed to init, two here.
        assertEquals(2, pager.getAdapter().getCount());
    }
}
