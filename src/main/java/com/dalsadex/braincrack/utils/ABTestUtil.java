/*
 * Assigns a player to an A/B test group once and stores it in a libGDX Preferences file.
 * initABTEST must run before getIsABTestA, getIsFirstABTest or getVersion, because it opens the
 * shared prefs that they read. On the first run with no stored group, new players are split at
 * random into group A or B, with version A or B. Existing players get group A and version O.
 */
package com.dalsadex.braincrack.utils;

import com.dalsadex.braincrack.asset.SettingData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Random;

public class ABTestUtil {
	public static boolean isFirstLogin = false;
	public static boolean isABTestA = false;
	
	private static final String hasLogin = "hasLogin";
	private static final String ABTEST = "ABTEST10";
	public static final String VERSION = "version";
	private static Preferences prefs;
	private static final String FILE_NAME="abtest_preferences";
	
	public static void initABTEST(){
		prefs = Gdx.app.getPreferences(FILE_NAME);
		
		if(prefs.getBoolean(hasLogin)) {
			isFirstLogin = false;
		}else{
			isFirstLogin = true;
			prefs.putBoolean(hasLogin, true);
			prefs.flush();
		}
		//区分新老玩家
		isFirstLogin = SettingData.getFirstEnter();
		
		// The branch below uses the value from SettingData.getFirstEnter(), not the hasLogin check
		// above.
		if (isFirstLogin) {
			if (getIsFirstABTest()) {
				// nextInt(100) yields 0..99, so x < 50 puts about half of new players in group A.
				int x=new Random().nextInt(100);
				if (x < 50) {
					isABTestA = true;
				} else {
					isABTestA = false;
				}
				// Once ABTEST is stored, getIsFirstABTest returns false on later runs, so the
				// group is drawn only once.
				prefs.putBoolean(ABTEST, isABTestA);
			} else {
				isABTestA = getIsABTestA();
			}
			if (isABTestA) {
				prefs.putString(VERSION, "A");
			} else {
				prefs.putString(VERSION, "B");
			}
			prefs.flush();
		} else {
			if (getIsFirstABTest()) {
				// 老玩家不走A/B测试
				isABTestA = true;
				prefs.putString(VERSION, "O");
			} else {
				isABTestA = getIsABTestA();
			}
			// A stored group with no stored version falls back to version O.
			if (prefs.getString(VERSION).length() < 1) {
				prefs.putString(VERSION, "O");
			}
			prefs.putBoolean(ABTEST, isABTestA);
			prefs.flush();
		}		
	}
	
	public static boolean getIsABTestA() {
		// Returns true when no group has been stored.
		return prefs.getBoolean(ABTEST, true);
	}

	public static boolean getIsFirstABTest() {
		return !prefs.contains(ABTEST);
	}
	
	public static String getVersion() {
		return prefs.getString(VERSION);
	}
}
