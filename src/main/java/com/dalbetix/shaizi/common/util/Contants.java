/*
 * Shared constants: keys for remembered login, a debug flag, a log tag and the tab indices.
 */
package com.dalbetix.shaizi.common.util;

public class Contants {
	
	
	public static final String REMB_ACCOUNT = "accout";	
	public static final String REMB_PASSWORD = "password";	
	public static final String IS_AUTO_LOGIN = "is_auto";
	

	public static final boolean DEBUG = false;
	public static final String TAG = "yaku.bet";
	public static final String SP = "com.bet1";
	
	/**
	 * These tab indices index Main's layouts array, so they must stay 0 to 3 in tab order.
	 */
	public static final int NAV_DICE = 0;
	public static final int NAV_BRAG = 1;
	public static final int NAV_BET = 2;
	public static final int NAV_MORE = 3;
	
}
