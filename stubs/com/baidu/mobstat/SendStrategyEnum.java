/*
 * Stand-in for Baidu's usage-statistics SDK (com.baidu.mobstat): when logs would be sent.
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
