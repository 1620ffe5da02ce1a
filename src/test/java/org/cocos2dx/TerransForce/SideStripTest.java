/*
 * Checks the image strips that fill the side margins a wide screen leaves beside the game view,
 * and the two bitmap rotation helpers. At mdpi one dp is one pixel, so each test's qualifiers fix
 * the screen size in pixels.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SideStripTest {
	@Test
	@Config(qualifiers = "w2340dp-h1080dp-land-mdpi")
	public void stripsFillBothMarginsOfAWideScreen() throws Exception {
		TerransForce activity = TerransForceTest.startGranted();
		activity.viewAddImage(960, 640);
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the game view, and children 1 and 2 are the left and right strips.
		assertEquals(3, content.getChildCount());
		ImageView left = (ImageView) content.getChildAt(1);
		ImageView right = (ImageView) content.getChildAt(2);
		assertEquals(212, left.getWidth());
		assertEquals(0f, left.getX(), 0f);
		// The right strip starts at 2128.5, which leaves 2340 − 2128.5 = 211.5 pixels and matches
		// the left strip's 212 to within rounding.
		assertEquals(2128.5f, right.getX(), 0f);
		// The left strip is the right one mirrored left to right.
		String drawn = shadowOf(((BitmapDrawable) left.getDrawable()).getBitmap()).getDescription();
		// Robolectric's bitmap description records the source drawable and the matrix applied to
		// it, and a scale of −1 on x is the flip.
		assertTrue(drawn, drawn.contains("drawable/bg2") && drawn.contains("post=[scale -1.0 1.0]"));
	}

	@Test
	@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
	public void noStripsWhenTheGameFillsTheWidth() throws Exception {
		TerransForce activity = TerransForceTest.startGranted();
		activity.viewAddImage(960, 640);
		shadowOf(Looper.getMainLooper()).idle();
		// At 1920 wide, the content holds only the game view, because no margin is left for
		// strips.
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void rotatingABitmapSwapsItsSides() throws Exception {
		TerransForce activity = TerransForceTest.startGranted();
		Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		Bitmap turned = activity.adjustPhotoRotation(photo, 300, 200, 90);
		// A 90 degree turn swaps the sides, so 300×200 becomes 200×300.
		assertEquals(200, turned.getWidth());
		assertEquals(300, turned.getHeight());

		// rotateBitmap is private, so the test reaches it through reflection.
		Method rotate = TerransForce.class.getDeclaredMethod("rotateBitmap", Bitmap.class, float.class);
		rotate.setAccessible(true);
		turned = (Bitmap) rotate.invoke(activity, photo, 90f);
		assertEquals(200, turned.getWidth());
		assertEquals(300, turned.getHeight());
	}
}
