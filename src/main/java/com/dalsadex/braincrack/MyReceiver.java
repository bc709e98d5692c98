/*
 * Receives a broadcast and posts a notification whose title is the app name and whose text comes
 * from the "text" extra, falling back to a default message when that extra is missing or empty.
 * Tapping the notification opens AndroidLauncher. From Android O it posts through a notification
 * channel; older versions use NotificationCompat and add a large icon only from Lollipop on. Any
 * Exception or NoClassDefFoundError is logged and dropped.
 */
package com.dalsadex.braincrack;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
    String ColorStr = "#53c95b";
    String channelID = "my_channel_01";
    String channelName = "BrainCrackChannelName";

    @Override
    @SuppressLint("WrongConstant")
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i("Notification", "onReceive");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel;
            Intent mIntent;
            PendingIntent pendingIntent;
            int notifyId;

            String title = context.getResources().getString(R.string.app_name);

            String msg = intent.getStringExtra("text");

            if (msg == null || msg.equals(""))
                msg = "Tap here to start a new brain challenge.";


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists does not add a second channel, so
                // this can run on every broadcast.
                channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(context, channelID);
                mIntent = new Intent(context, AndroidLauncher.class);
                // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the same
                // PendingIntent, updated in place.
                pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT); //updateCurrent
                // Notifications that share an id replace each other; a broadcast without an "id"
                // extra uses 0.
                notifyId = intent.getIntExtra("id", 0);

                builder.setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(msg);
                manager.notify(notifyId, builder.build());
                Log.i("Notification", "onReceive" + msg);
            } else {

                // This constructor takes no channel ID, which is not needed below Android O.
                NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
                mIntent = new Intent(context, AndroidLauncher.class);
                pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT); //updateCurrent
                notifyId = intent.getIntExtra("id", 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    compatBuilder.setSmallIcon(R.drawable.app_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                            .setContentIntent(pendingIntent)
                            .setContentTitle(title)
                            .setContentText(msg);
                    manager.notify(notifyId, compatBuilder.build());
                } else {
                    // Below Lollipop no large icon is set, and ic_launcher serves as the small
                    // icon.
                    compatBuilder.setSmallIcon(R.drawable.ic_launcher)
                            .setContentIntent(pendingIntent)
                            .setContentTitle(title)
                            .setContentText(msg);
                    manager.notify(notifyId, compatBuilder.build());
                }
                Log.i("Notification", "onReceive" + msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }catch (NoClassDefFoundError e){
            e.printStackTrace();
        }
    }
}
