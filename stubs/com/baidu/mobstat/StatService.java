/*
 * Stand-in for Baidu's usage-statistics SDK (com.baidu.mobstat), which no registry serves. It keeps
 * the members that WelcomeActivity calls and records and uploads nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

/**
 * Empty bodies here; Baidu's SDK records and uploads usage statistics.
 */
public class StatService {

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval,
                                          boolean onlyWifi) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
