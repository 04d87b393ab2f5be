/*
 * Three static boolean flags, all false at start, that any class can read and change as app-wide
 * state.
 */
package com.ixveza.housekeeper.constant;

public class AppData {
	public static boolean  hasCheckData = false;
	public static boolean  reCheck = false;
	public static boolean isCheckScale = false;
}
