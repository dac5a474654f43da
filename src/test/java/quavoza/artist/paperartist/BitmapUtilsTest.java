/*
 * Tests the BitmapUtils decoders and rotation with real files written through TestSupport.
 * decodeScaledUri is checked for its width limit on a file URI and for turning by the orientation
 * a content query reports. decodeScaledFile is checked for its halving and for a missing file, and
 * rotateBitmapByExif for its untagged and ROTATE_90 cases.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import artist.adapter.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	@Test
	public void decodeScaledUriSamplesDownAndTurnsByMediaStoreOrientation() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File picture = TestSupport.pictureFile(File.createTempFile("pick", ".png"), 400, 200);
		// A 400x200 picture with limit 100 comes back 100x50, keeping its 2:1 shape; with limit
		// 400 it stays at full width.
		Bitmap small = BitmapUtils.decodeScaledUri(context, Uri.fromFile(picture), 100);
		assertEquals(100, small.getWidth());
		assertEquals(50, small.getHeight());
		assertEquals(400, BitmapUtils.decodeScaledUri(context, Uri.fromFile(picture), 400).getWidth());

		// The gallery keeps the picture unturned and says 90 in its orientation column.
		Uri uri = Uri.parse("content://gallery.test/pictures/1");
		// The cursor reports one row and 90 for any column read, so the orientation is 90
		// whichever column the decoder asks for.
		shadowOf(context.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override public int getCount() { return 1; }
			@Override public boolean moveToFirst() { return true; }
			@Override public int getInt(int column) { return 90; }
			@Override public void close() { }
		});
		byte[] png = Files.readAllBytes(picture.toPath());
		shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
		// Decoded to 100x50 and turned a quarter, the picture comes back 50x100.
		Bitmap turned = BitmapUtils.decodeScaledUri(context, uri, 100);
		assertEquals(50, turned.getWidth());
		assertEquals(100, turned.getHeight());
		assertEquals(Color.RED, turned.getPixel(25, 10));
		assertEquals(Color.BLUE, turned.getPixel(25, 90));
	}

	@Test
	public void decodeScaledFileHalvesWhileBothSidesStayAboveTheMinimums() throws Exception {
		File file = TestSupport.pictureFile(File.createTempFile("shot", ".png"), 800, 200);
		// An 800x200 picture with 50 and 150 comes out at a quarter, 200x50; with the two minimums
		// swapped it is not halved at all, so their order matters.
		Bitmap b = BitmapUtils.decodeScaledFile(file, 50, 150);
		assertEquals(200, b.getWidth());
		assertEquals(50, b.getHeight());
		assertEquals(800, BitmapUtils.decodeScaledFile(file, 150, 50).getWidth());
		// A file that does not exist yields null, not an exception.
		assertNull(BitmapUtils.decodeScaledFile(new File(file.getPath() + ".gone"), 50, 50));
	}

	@Test
	public void rotateBitmapByExifTurnsByTheOrientationTag() throws Exception {
		File file = File.createTempFile("shot", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			TestSupport.picture(60, 40).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// shot is decoded once and reused, so the two calls differ only in the file's orientation
		// tag.
		Bitmap shot = BitmapFactory.decodeStream(new FileInputStream(file));
		Bitmap plain = BitmapUtils.rotateBitmapByExif(file, shot);
		assertNotSame(shot, plain);
		assertTrue(plain.isMutable() && plain.getWidth() == 60);

		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Bitmap turned = BitmapUtils.rotateBitmapByExif(file, shot);
		assertEquals(40, turned.getWidth());
		assertEquals(60, turned.getHeight());
		// JPEG is lossy, so colours are checked by channel thresholds instead of exact values.
		assertTrue(Color.red(turned.getPixel(20, 5)) > 200 && Color.blue(turned.getPixel(20, 55)) > 200);
	}
}
