/*
 * Background work for AsyncShowDialog; a null result counts as failure.
 */
package com.galneza.sxjj.common.util;

public interface ShowDialogCallBack<T> {
	
	public abstract T execute();
}
