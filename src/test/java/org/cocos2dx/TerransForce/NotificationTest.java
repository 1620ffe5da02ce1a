/*
 * Checks the local notification round trip: pushMessage sets one wall-clock alarm, the fired alarm
 * posts the message, and removeNotification clears both.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	@Test
	public void pushedMessageShowsWhenTheAlarmFiresAndIsRemoved() throws Exception {
		TerransForce activity = TerransForceTest.startGranted();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);

		long now = System.currentTimeMillis();
		TerransForce.pushMessage("Energy is full", 60, 0);
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// A delay of 60 seconds becomes now + 60 000 ms, and the 1 000 ms slack covers the time
		// between reading the clock and the call.
		assertEquals(now + 60000, alarm.getTriggerAtMs(), 1000);
		assertEquals(0, alarm.getIntervalMs());

		TerransForce.pushMessage("Energy is full", 60, 3);
		// There is still one alarm, so the second push replaces the first rather than adding one,
		// and with 3 as the last argument it repeats every 60 000 ms.
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarm = alarms.peekNextScheduledAlarm();
		assertEquals(60000, alarm.getIntervalMs());

		alarms.fireAlarm(alarm);
		// The fired broadcast waits on the main looper, and idling the looper runs onReceive,
		// which posts the notification under the message's id, here 3.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Energy is full", shadowOf(shadowOf(notifications).getNotification(3)).getContentText());

		TerransForce.removeNotification();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
