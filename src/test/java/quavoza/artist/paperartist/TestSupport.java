package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared steps of the screen tests: a picture made in code, handed back as the gallery's pick,
 * and the app's tasks run to their end.
 */
final class TestSupport {

	private TestSupport() {
	}

	/** Runs every AsyncTask in place, so a test can run the main looper to see its result. */
	static void runTasksInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs what the main looper has due now. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A picture: its left half red, its right half blue. */
	static Bitmap picture(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.RED);
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		canvas.drawRect(width / 2f, 0, width, height, paint);
		return bitmap;
	}

	/** Writes a picture to a file, as the gallery or the camera would. */
	static File pictureFile(File file, int width, int height) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The gallery's answer to a pick: the URI of a picture file. */
	static Intent pickedPicture(int width, int height) throws IOException {
		File file = pictureFile(File.createTempFile("picked", ".png"), width, height);
		return new Intent().setData(Uri.fromFile(file));
	}

	/** Answers the activity's last startActivityForResult with RESULT_OK and the given data. */
	static Intent answer(Activity activity, Intent data) {
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
		return request;
	}

	/** Starts the activity that the given one started last, checking its class. */
	static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
