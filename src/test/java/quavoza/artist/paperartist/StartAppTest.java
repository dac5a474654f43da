/*
 * Tests the splash screen's two outcomes: with every permission granted it starts the home screen
 * after a delay and finishes, and with one permission refused it shows a toast and finishes.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does: the splash, with the permissions granted, opens the home
 * screen, whose picture is written to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void splashOpensHomeScreenOnceGranted() throws Exception {
		// The permissions are granted before setup, so the splash's start-up check already finds
		// them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		PaperSplashActivity splash = Robolectric.buildActivity(PaperSplashActivity.class).setup().get();
		// Advances the looper's clock by 3000 ms and runs every task posted to be due by then; the
		// home screen must have been started within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(PaperMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built from the intent the splash sent, so the home screen starts as it would after the
		// splash.
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class, next).setup().get();
		View root = home.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory the tests run in.
		File file = new File("target/home-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(file.length() > 0);
	}

	@Test
	public void refusalClosesSplashWithToast() {
		// With nothing granted, the splash asks for the permissions, and CAMERA is the third one
		// requested.
		PaperSplashActivity splash = Robolectric.buildActivity(PaperSplashActivity.class).setup().get();
		assertEquals(Manifest.permission.CAMERA, shadowOf(splash).getLastRequestedPermission().requestedPermissions[2]);

		// The three permission names are left null. One denied result among the three is enough
		// for the toast and the finish.
		splash.onRequestPermissionsResult(201, new String[3], new int[] { PackageManager.PERMISSION_GRANTED,
				PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED });

		assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}
}
