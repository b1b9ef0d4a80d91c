/*
 * Runs a caller's job on a background thread and manages one shared loading dialog across screens.
 * dialogShow builds the static dialog only when none exists, and dialogDismiss closes it and
 * clears the field. startShow does not show the dialog itself. It runs callBack.execute on a new
 * thread. A non-null result is put in a Bundle under "key" and sent to the caller's handler. A
 * null result makes the internal handler show a failure toast. In both cases the internal handler
 * then dismisses the dialog.
 */
package com.galneza.sxjj.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.galneza.sxjj.R;

import java.io.Serializable;

public class AsyncShowDialog {
    /**
     * Static so that any screen can dismiss it; MoreBaseActivity.onStop checks the owner before
     * doing so.
     */
    public static Dialog dialog = null;

    //开始完成UI的改变
    public void startShow(final Context context, final ShowDialogCallBack<?> callBack, final Handler handler) {


        // Created on the thread that calls startShow, so dismissing and the toast run there; that
        // thread must have a Looper, normally the UI thread.
        final Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //关闭正在加载的Dialog  0表示发来消息关闭提醒框
                dialogDismiss();
                //1发来的消息表示获取数据失败，弹出提示框，通知服务器数据获取失败
                if (msg.what == 1) {
                    Toast.makeText(context, "服务器获取数据失败", Toast.LENGTH_SHORT).show();

                }
            }
        };

        new Thread() {
            public void run() {
                // Runs off the UI thread, so execute must not touch views.
                Object obj = callBack.execute();
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();

                // On null the caller's handler gets nothing; h receives 1 and then 0, so the toast
                // shows and dismiss runs twice, the second time doing nothing.
                if (obj != null) {
                    // Non-String results are cast to Serializable, so any other result type must
                    // implement it or the cast throws on this thread.
                    if (obj instanceof String) {
                        //服务器获取数据不为空则完成 UI更改
                        bundle.putString("key", (String) obj);
                    } else {
                        bundle.putSerializable("key", (Serializable) obj);
                    }

                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    //服务器获取数据失败则添加提醒框
                    h.sendEmptyMessage(1);
                }
                //0表示发来消息关闭提醒框
                h.sendEmptyMessage(0);
                //告诉主线程 关闭掉Dialog
            }
        }.start();
    }

    //自定义的Dialog 显示表示正在加载的
    public static void dialogShow(Activity activity) {

        // A call while a dialog is already up does nothing, even from a different activity.
        if (dialog == null) {
            //拿到activity的一些属性，给出去 让他变透明
            dialog = new Dialog(activity, R.style.dialog);
            // The owner is what lets MoreBaseActivity.onStop tell which screen opened the dialog.
            dialog.setOwnerActivity(activity);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.8f;
            window.setAttributes(lp);
            // 显示一个png动画
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog, null);
            ImageView loadingImage = view.findViewById(R.id.iv_dialog_loading);
            Animation loadingAnimation = AnimationUtils.loadAnimation(
                    activity, R.anim.load_animation);
            loadingImage.startAnimation(loadingAnimation);
            // Android requires requestWindowFeature before setContentView, or it throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field lets the next dialogShow build a fresh dialog.
            dialog = null;
        }
    }

}
