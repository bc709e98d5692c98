/*
 * Builds analytics events from a category name, one key and one value, and hands them to a
 * FlurryListener supplied through setListener. Each public helper calls a private category wrapper
 * or View, which passes the event to sendEvent. sendEvent logs the event, and only on Android with
 * a listener set does it pass a one-entry map to listener.logEvent. Level-based keys group levels
 * into buckets of 45, and durations become minute-range labels before sending. Exceptions are
 * printed, not thrown, so an analytics failure does not stop the caller.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

public class Flurry {
	/**
	 * Stays null until setListener is called, and events sent before then are only logged.
	 */
	private static FlurryListener listener;
	
	public interface FlurryListener {
		void logEvent(String event, Map<String, String> map);
	}
	
	public static void setListener(FlurryListener listener) {
		Flurry.listener = listener;
	}
	
	private static void sendEvent(String key, String val, String eventName) {
		try {
			Log.d("Flurry", eventName + "  " + key + "  " + val);
			if(Gdx.app.getType() == Application.ApplicationType.Android){
				// A new map is built for each event, with initial capacity 1 because exactly one
				// pair is sent.
				final Map<String, String> map = new HashMap<String, String>(1);
				map.put(key, val);
				if(listener != null){
					if (eventName.equals("View"))
						listener.logEvent(eventName, map);
					else
						listener.logEvent(eventName, map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void Level(String key, String val) {
		sendEvent(key, val, "Level");
	}
	
	private static void Item(String key, String val) {
		sendEvent(key, val, "Item");
	}
	
	private static void Daily(String key, String val) {
		sendEvent(key, val, "Daily");
	}
	
	private static void Shop(String key, String val) {
		sendEvent(key, val, "Shop");
	}
	
	public static void View(String key, String val) {
		sendEvent(key, val, "View");
	}
	
	private static void Time(String key, String val) {
		sendEvent(key, val, "Time");
	}
	
	private static void Awards(String key, String val) {
		sendEvent(key, val, "Awards");
	}
	
	private static void Gap(String key, String val) {
		sendEvent(key, val, "Gap");
	}


	/**
	 *  用户距离上次登录游戏的时间间隔
	 */
	public static void gapTime(String time) {
		Gdx.app.log("yxk", time);
		Gap("Time_After_lastLogin", time);
	}

	/**
	 * 玩家进入关卡
	 */
	public static void enterGame(int level) {
		// level / 45 buckets the levels: 0..44 go to Enter_Game_new_0 and 45..89 to
		// Enter_Game_new_1. Level 100 sends Enter_Game_new_2 with value 100.
		Level("Enter_Game_new_" + (level / 45), level + "");
	}

	/**
	 * 玩家完成关卡
	 */
	public static void finishGame(int level) {
		Level("Finish_Game_new_" + (level / 45), level + "");
	}

	/**
	 * 玩家关卡内退游戏
	 * @param level
	 */
	public static void leaveGame(String level) {
		Level("Leave_Game", level);
	}

	/**
	 * 关卡受玩家欢迎程度的检测
	 *
	 * @param level
	 */
	public static void levelPopularity(int level) {
		Level("Level_Popularity_new_" + (level / 45), level + "");
	}

	/**
	 * 关卡完成奖励
	 *
	 * @param level
	 */
	public static void levelCompleted(int level) {
		// The value is C_ followed by level*20, so level 7 sends C_140.
		Awards("LevelCompleted", "C_" + (level * 20));
	}

	/**
	 * 玩家进入关卡后玩2次
	 * @param level
	 */
	public static void Play_2Times(String level){
		Level("Play_2Times", level);
	}

	/**
	 * 玩家进入关卡后玩3次
	 * @param level
	 */
	public static void Play_3Times(String level){
		Level("Play_3Times", level);
	}

	/**
	 * 玩家在关卡内按返回键
	 */
	public static void Back_Pressed(String level){
		Level("Back_Pressed", level);
	}

	/**
	 * 玩家在关卡内点击刷新
	 */
	public static void Refresh_pressed(String level){
		Level("Refresh_pressed", level);
	}

	/**
	 * 道具工具使用情况
	 */

	/**
	 * 使用pass的关卡
	 * @param level
	 */
	public static void itemPass(int level) {
		Item("Skip_" + (level / 45), level + "");
	}

	/**
	 * 使用提示的关卡
	 * @param level
	 */
	public static void itemHint(int level) {
		Item("HintDialog_Open_" + (level / 45), level + "");
	}

	/**
	 * 使用第一次提示 的关卡
	 * @param level
	 */
	public static void itemHintFirst(int level) {
		Item("HintUsed_" + (level / 45), level + "");
	}

	/**
	 * 每日奖励
	 */
	public static void receAward(String key) {
		Daily("Daily", key);
	}
	
	/**
	 * 商店事件
	 * @param key
	 */
	public static void shopShow(String key){
		Shop("Show", key);
	}
	
	/**
	 * 商店事件
	 * @param key
	 */
	public static void shopItem(String key){
		Shop("Item", key);
	}
	
	/**
	 * 广告调用
	 * 用于统计广告展示次数
	 */
	public static void view(String key) {
		// Uses the public View wrapper, so the category is View.
		View("Ads_Show", key);
	}

	/**
	 * 新用户游戏时长
	 * @param time
	 */
	public static void newUserPlayTime(long time) {
		// time is in milliseconds, and getStatus turns it into a range label.
		Time("New_User_Play_Time", getStatus(time));
	}
	
	/**
	 * 总游戏时长
	 * @param time
	 */
	public static void totalPlayTime(long time) {
		Time("Total_PlayTime", getStatus(time));
	}

	/**
	 * 关卡游戏时长
	 * @param time
	 * @param level
	 */
	public static void leveTime(long time, int level) {
		// Here the range label is the key and the level is the value. For example, 150000 ms at
		// level 12 sends PlayTime_1-3min with value 12.
		Time(getPlayTime(time), level + "");
	}
	
	private static String getStatus(long time) {
		// Integer division drops partial minutes, so 5 min 59 s gives m = 5 and the label 0-5min.
		// Each range includes its upper end, so exactly 30 minutes is 25-30min. A negative time
		// matches no range and lands in >90min.
		long m = time / (1000 * 60);
		String status = "";
		if (m >= 0 && m <= 5) {
			status = "0-5min";
		} else if (m > 5 && m <= 10) {
			status = "5-10min";
		} else if (m > 10 && m <= 15) {
			status = "10-15min";
		} else if (m > 15 && m <= 20) {
			status = "15-20min";
		} else if (m > 20 && m <= 25) {
			status = "20-25min";
		} else if (m > 25 && m <= 30) {
			status = "25-30min";
		} else if (m > 30 && m <= 60) {
			status = "30-60min";
		} else if (m > 60 && m <= 90) {
			status = "60-90min";
		} else {
			status = ">90min";
		}
		return status;
	}

	private static String getPlayTime(long time) {
		long m = time / (1000 * 60);
		String status = "";
		// Unlike getStatus, this first bucket also catches negative times, and because m is
		// floored, 0-1min covers up to 1 min 59 s.
		if (m <= 1) {
			status = "0-1min";
		} else if (m <= 3) {
			status = "1-3min";
		} else if (m <= 5) {
			status = "3-5min";
		} else if (m <= 10) {
			status = "5-10min";
		} else {
			status = ">10min";
		}
		return "PlayTime_" + status;
	}
}
