/*
 * Global game state in mutable static fields, such as the current level, level count, timing
 * values, ad counters and scene scale. Any class can read and overwrite them.
 */
package com.dalsadex.braincrack.utils;

public class Var {
	//当前关卡
	public static int CUR_LEVEL = 1;
	public static int CUR_LEVEL_DEBUG = 115;

	public static float ADJUST_DISTANCE = 0;
	
	public static float PASS_DELAY = 0.8f;
	public static int ADS_Num = 0;
	public static int START_NUM = 3;
	
	static public float SCENE_SCALE = 1.0f;
	public static int LEVEL_COUNT = 180;
	public static float ORIENTATION = 0;
	
	public static long ENTER_GAME_TIME = 0;
	public static long PAUSE_TIME = 0;
	public static int HIS_LEVEL = 1;
	
	public static float X = 0;
	public static float Y = 0;
	
	public static int MIN_SDK_LEVEL = 20;

	public static int HINT_DAY = 1;
	
	public static float ADS_TIME = 0;
}
