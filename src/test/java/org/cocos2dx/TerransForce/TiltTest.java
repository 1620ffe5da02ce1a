/*
 * Checks that accelerometer readings reach the game through HeitaoSdkManager.resultCallback only
 * while the game has switched them on. The lines that resultCallback logs under its tag serve as
 * the record of calls.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class TiltTest {
	private final SensorManager sensors = (SensorManager)
			RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

	private SensorEvent reading(float x, float y) {
		return SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, 9.8f}).build();
	}

	private void tilt(float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(reading(x, y));
	}

	private static List<String> callbacks() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HeitaoSdkManager")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void tiltReachesTheGameOnlyWhileSwitchedOn() throws Exception {
		// The sensor is added before the activity starts, so getDefaultSensor returns it from then
		// on.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		TerransForce activity = TerransForceTest.startGranted();
		assertFalse(HeitaoSdkManager.isOpenAccelerometer());

		HeitaoSdkManager.openAccelerometer(true);
		tilt(1.5f, -2.7f);
		tilt(1.9f, -2.1f);
		tilt(-11f, 0f);
		// The readings 1.5 and −2.7 give x:1 y:−2, truncated toward zero. The readings 1.9 and
		// −2.1 truncate to the same pair and add no call, and the reading with an x of −11 adds
		// none either.
		assertEquals(List.of("resultCallback 1308 x:1y:-2"), callbacks());

		HeitaoSdkManager.openAccelerometer(false);
		assertFalse(shadowOf(sensors).hasListener(activity));
		// Even a reading fed straight to onSensorChanged gives no call while the switch is off, so
		// the activity checks the switch and not only whether its listener is registered.
		activity.onSensorChanged(reading(3f, 3f));
		assertEquals(1, callbacks().size());
	}
}
