/*
 * Receives the alarm that TerransForce.scheduleNotification sets and posts the message it carries as a
 * notification: the app name as title, the message as text and the app icon; a tap opens the game.
 */
package org.cocos2dx.TerransForce;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.heitao.wudi.jtqkcv.R;

public class TFBroadcastReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "TerransForce";

	@Override
	public void onReceive(Context context, Intent intent) {
		TFNotificationMessage message = (TFNotificationMessage) intent.getSerializableExtra(TerransForce.SER_KEY);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String appName = context.getString(R.string.app_name);

		Notification.Builder builder;
		// From API 26 a notification is shown only through a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent open = new Intent(context, TerransForce.class);
		builder.setContentTitle(appName)
				.setContentText(message.getMessage())
				.setSmallIcon(R.drawable.icon)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
		manager.notify(message.getId(), builder.build());
	}
}
