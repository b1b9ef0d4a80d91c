/*
 * Checks AsyncShowDialog's shared loading dialog and its background task. Only one dialog shows at
 * a time, and either dismiss or stopping the screen closes it and clears the static field. A task
 * runs off the main thread, and its result reaches the caller's Handler as the bundle value "key".
 * A null result shows a failure toast and sends no message.
 */
package com.galneza.sxjj.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.sxjj.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncShowDialogTest {

    private final ActivityController<MoreBaseActivity> screen =
            Robolectric.buildActivity(MoreBaseActivity.class).setup();
    private final List<Bundle> delivered = new ArrayList<Bundle>();
    /**
     * Bound to the main looper, so messages arrive only when MainLooperWait idles it; each
     * message's bundle is recorded.
     */
    private final Handler caller = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            delivered.add(msg.getData());
        }
    };

    @Test
    public void oneLoadingDialogClosedByDismissOrStop() {
        AsyncShowDialog.dialogShow(screen.get());
        Dialog shown = AsyncShowDialog.dialog;
        assertTrue(shown.isShowing());
        AsyncShowDialog.dialogShow(screen.get());
        // A second dialogShow while one is showing adds no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AsyncShowDialog.dialogDismiss();
        assertFalse(shown.isShowing());
        assertNull(AsyncShowDialog.dialog);

        AsyncShowDialog.dialogShow(screen.get());
        shown = AsyncShowDialog.dialog;
        // Stopping the activity closes the dialog and clears the field with no dismiss call.
        screen.pause().stop();
        assertFalse(shown.isShowing());
        assertNull(AsyncShowDialog.dialog);
    }

    private Thread[] runInBackground(final Object result) {
        final Thread[] worker = new Thread[1];
        // The dialog is shown first, because the waits below rely on it being cleared when the
        // task ends.
        AsyncShowDialog.dialogShow(screen.get());
        new AsyncShowDialog().startShow(screen.get(), () -> {
            // Records the thread that runs the task, so the test can show it is not the main
            // thread.
            worker[0] = Thread.currentThread();
            return result;
        }, caller);
        return worker;
    }

    @Test
    public void resultReachesCallerOffTheMainThread() throws Exception {
        Thread[] worker = runInBackground("done");
        MainLooperWait.until(() -> AsyncShowDialog.dialog == null && delivered.size() == 1);
        assertNotSame(Looper.getMainLooper().getThread(), worker[0]);
        assertEquals("done", delivered.get(0).getString("key"));

        ArrayList<String> rows = new ArrayList<String>(List.of("a", "b"));
        runInBackground(rows);
        MainLooperWait.until(() -> AsyncShowDialog.dialog == null && delivered.size() == 2);
        // A serializable list travels through the bundle under the same key.
        assertEquals(rows, delivered.get(1).getSerializable("key"));
    }

    @Test
    public void nullResultShowsFailureToastAndSendsNothing() throws Exception {
        runInBackground(null);
        MainLooperWait.until(() -> AsyncShowDialog.dialog == null && ShadowToast.shownToastCount() == 1);
        assertEquals("服务器获取数据失败", ShadowToast.getTextOfLatestToast());
        // On failure the handler receives no message.
        assertTrue(delivered.isEmpty());
    }
}
