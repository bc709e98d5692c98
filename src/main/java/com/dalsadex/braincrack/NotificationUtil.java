/*
 * Schedules nine reminder broadcasts to MyReceiver through AlarmManager and can cancel them again.
 * add must call todayZero first, because todayZero both returns local midnight and sets the shared
 * before19 flag that picks the first day. Each alarm time then comes from its days offset, 19:00
 * and a random minute, and appendTextRule attaches a message. Request codes 0 to 8 tie each alarm
 * to one PendingIntent.
 */
package com.dalsadex.braincrack;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class NotificationUtil{

	public static String[] text = new String[]{

			"Tap here to start a new brain challenge.",
			"Let's start a new brain challenge!",
			"Wow,what a hard brain challenge!",
			"New puzzles are waiting for you.",
			"Play our game and exercise your brain!",
			"It's been a long time.How about come back and try new levels?",
			"We are always here waiting for you.",

	};

	private static boolean before19 = false;
	/**
	 * Day offsets from the first reminder; a position in this array is also that alarm's request
	 * code and "id" extra.
	 */
	private static int[] days = new int[]{0,1,2,3,6,13,27,55,111};

	/**
	 * 今天0点的时间戳，同时记录当前是否早于19点
	 */
	static long todayZero() {
		//获取当前时间
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());

		if(c.get(Calendar.HOUR_OF_DAY)>= 19) before19 = false;
		else before19 = true;

		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		return c.getTime().getTime();
	}

	public static void add(Context context) {
		try {

			Random random = new Random();
			long todayZero = todayZero();

			// At or after 19:00 today's slot is gone, so every offset moves one day later.
			int index = before19 ? 0 : 1 ;
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			for(int id = 0;id < days.length;id++){
				// Example: at 20:00, id 3 gives (3+1)*24+19 = 115 hours after today's midnight,
				// which is 19:00 four days later, plus 0 to 59 random minutes.
				long triggerAtTime = ((days[id] + index) * 24 + 19) * 60L * 60L * 1000L + todayZero + random.nextInt(60) * 60L * 1000L;

				Intent intent = new Intent(context, MyReceiver.class).setAction(AndroidLauncher.class.getName());
				intent.putExtra("id", id);
				intent.putExtra("text",appendTextRule(random,id));

				// The same request code with FLAG_UPDATE_CURRENT reuses this id's PendingIntent,
				// so calling add again moves the alarm and updates its text.
				PendingIntent pendingintent =
						PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				alarm.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingintent);
				Log.i("Notification", "add notify id= " + id + " Notification Time : " + new Date(triggerAtTime));

			}
		}catch (java.lang.Exception e){
			e.printStackTrace();
		}
	}

	private static String appendTextRule(Random random,int id) {
		int[] inn;
		// Reminders 0 to 4 draw from messages 0 to 3, later ones from 4 to 6; the listed numbers
		// are one-based.
		if(id < 5)
			inn = new int[]{1,2,3,4};
		else
			inn = new int[]{5,6,7};

		int index = inn[random.nextInt(inn.length)] -1;
		return index < text.length ? text[index] : "Tap here to start a new brain challenge.";
	}

	public static void cancelAll(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();

		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Ids 0 to 8 match the nine days entries, and the rebuilt intents match the scheduled
		// ones.
		for(int id = 0;id < 9;id++){
			alarm.cancel(makePendingIntent(context,id,PendingIntent.FLAG_CANCEL_CURRENT));
		}
	}


	public static PendingIntent makePendingIntent(Context context, int requestCode, int flag){
		Intent intent = new Intent(context, MyReceiver.class).setAction(AndroidLauncher.class.getName());
		intent.putExtra("id", requestCode);
		return PendingIntent.getBroadcast(context, requestCode, intent, flag);
	}
}
