/*
 * Decodes and orients bitmaps. decodeScaledUri reads the bounds, looks up the orientation column
 * through getExifOrientation, decodes with a sample size derived from reqSize and rotates the
 * result to match. decodeScaledFile picks a power-of-two sample size from minimum side lengths.
 * rotateBitmapByExif reads the file's EXIF tag and returns a rotated, mutable copy. The static
 * sourceWidth and sourceHeight hold the size of the last bitmap passed to rotateBitmapByExif.
 */
package artist.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	static int sourceHeight;
	static int sourceWidth;

	public static int getExifOrientation(Context ctx, Uri uri) {
		String[] proj = { MediaStore.Images.ImageColumns.ORIENTATION };
		Cursor cursor = ctx.getContentResolver().query(uri, proj, null, null, null);
		int orientation = -1;
		try {
			// A null cursor throws into the catch and, like a result without exactly one row,
			// yields -1.
			if (cursor.getCount() != 1) {
				cursor.close();
				return orientation;
			}
		} catch (Exception e) {
			return orientation;
		}

		cursor.moveToFirst();
		orientation = cursor.getInt(0);
		cursor.close();

		return orientation;
	}

	public static Bitmap decodeScaledUri(Context ctx, Uri uri, int reqSize)
			throws IOException {
		// Decode image size only
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;

		InputStream in1 = ctx.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in1, null, o);
		in1.close();

		int orientation = getExifOrientation(ctx, uri);
		int srcWidth, srcHeight;

		// At 90 or 270 the stored image lies sideways, so its sides are swapped to measure the
		// upright result against reqSize.
		if (orientation == 90 || orientation == 270) {
			srcWidth = o.outHeight;
			srcHeight = o.outWidth;
		} else {
			srcWidth = o.outWidth;
			srcHeight = o.outHeight;
		}

		// Decode bitmap with inSampleSize set
		InputStream in2 = ctx.getContentResolver().openInputStream(uri);
		Bitmap b;
		if (srcWidth > reqSize || srcHeight > reqSize) {
			float fw = (float) srcWidth / (float) reqSize;
			float fh = (float) srcHeight / (float) reqSize;
			float fm = Math.max(fw, fh);

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The ratio is truncated: 4000x3000 with reqSize 1024 gives max(3.9, 2.9), so
			// inSampleSize is 3.
			o2.inSampleSize = (int) fm;

			b = BitmapFactory.decodeStream(in2, null, o2);
		} else
			b = BitmapFactory.decodeStream(in2);

		in2.close();

		// A value of -1 (no single row) and a value of 0 both skip rotation.
		if (orientation > 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(orientation);

			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(),
					matrix, true);
		}

		return b;
	}

	/**
	 * Halves the sample size while both halved sides stay at or above the minimums. For 4000x3000
	 * with 1000x1000 the ratio stops at 2 (2000x1500). Returns null if the file is missing or
	 * unreadable.
	 */
	public static Bitmap decodeScaledFile(File f, int minScaledHeight, int minScaledWidth) {
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// The bounds pass reads the first stream through, so a second stream is opened for the
			// real decode.
			FileInputStream in1 = new FileInputStream(f);
			BitmapFactory.decodeStream(in1, null, o);
			in1.close();

			// Find the correct scale value. It should be the power of 2.
			int reducedSizeRatio = 1;
			while (o.outWidth / reducedSizeRatio / 2 >= minScaledWidth
					&& o.outHeight / reducedSizeRatio / 2 >= minScaledHeight) {
				reducedSizeRatio *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = reducedSizeRatio;
			FileInputStream in2 = new FileInputStream(f);
			Bitmap b = BitmapFactory.decodeStream(in2, null, o2);
			in2.close();
			return b;
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap rotateBitmapByExif(File src, Bitmap srcBmp) {
		try {
			ExifInterface ei = new ExifInterface(src.getAbsolutePath());
			int rotateValue = 0;
			int orientation = ei.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotateValue = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					rotateValue = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					rotateValue = 270;
					break;

				case ExifInterface.ORIENTATION_NORMAL:
					// NORMAL maps to 1, which the > 1 test below treats like no rotation; flip
					// values and UNDEFINED stay 0.
					rotateValue = 1;
					break;
			}

			Matrix m = new Matrix();

			sourceWidth = srcBmp.getWidth();
			sourceHeight = srcBmp.getHeight();
			if (rotateValue > 1) {
				m.preRotate(rotateValue);
				srcBmp = Bitmap.createBitmap(srcBmp, 0, 0, sourceWidth, sourceHeight, m, false);
			}

			// On success the result is an ARGB_8888 mutable copy, whether or not it was rotated;
			// an IOException returns null instead.
			Bitmap bmp = srcBmp.copy(Bitmap.Config.ARGB_8888, true);

			return bmp;
		} catch (IOException e) {
			return null;
		}
	}
}
