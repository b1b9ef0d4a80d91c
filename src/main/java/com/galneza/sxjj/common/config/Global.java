/*
 * Holds shared version numbers, both starting at zero, and a relative download directory.
 */
package com.galneza.sxjj.common.config;

/**
 * 全局常量
 *
 */
public class Global {

	public static int serverVersion = 0; //服务器版本号
	public static int localVersion = 0; //当前版本号
	
	public static final String downloadDir = "app/download/"; //下载目录
	
}
