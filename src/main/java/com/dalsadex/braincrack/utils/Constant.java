/*
 * Global mutable flags and strings shared across the game as static fields. None is final, so any
 * class can change them and later readers see the new value.
 */
package com.dalsadex.braincrack.utils;

public class Constant {
	/**
	 * PLAY_ANIMATION, PHONE_BACK_STATUS, FIRST_GAME and NEW_PLAYER start true. Every other flag
	 * starts false, and both strings start empty.
	 */
	public static boolean		CLOSE_INPUT = false;
	public static boolean		FLUSH_INPUT = false;
	public static boolean		PAUSE_WORLD = false;
	public static boolean		LOCKON = false;
	public static boolean		SHOWED_ADS = false;
	public static boolean		SHOW_ADS = false;
	public static boolean		PLAY_ANIMATION = true;
	public static boolean 		PASS_SHOW_VIDEO = false;
	public static boolean PHONE_BACK_STATUS = true;//手机返回键状态
	public static boolean FIRST_GAME = true;
	public static boolean HINT_VIDEO_STATUS = false;//提示视频状态
	public static boolean NEW_PLAYER = true;
	//当前box2d文件路径
	public static String CUR_BOX2D_PATH = "";
	public static String INPUT_TEXT = "";//输入的内容
	
	public static boolean ISVOICE = false;
	public static boolean CHANGE_LAYER = false;
	
	public static boolean DEBUG_MODE = false;

	public static boolean RESUME_ADS_ENABLE = false;//恢复广告显示
	
	public static boolean PASSING = false; //正在过关
}
