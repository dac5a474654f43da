/*
 * Receives the colour confirmed in the picker and stores it in shadowColor. Once a result bitmap
 * exists, it is rebuilt with that colour. The current picture is scaled to the blurred bitmap's
 * size and masked by it. It then goes through createShadowBitmap and is shown on stickerView.
 * blurredBitmap must be set whenever resultBitmap is non-null.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import artist.adapter.SharedState;

/**
 * On "ok", stores the picked colour in shadowColor. If a result already exists, it is rebuilt with
 * the new colour.
 */
class ColorPickDoneListener implements com.color.picker.dialog.ColorPickerListener {

	final PaperInstaSquareActivity activity;

	ColorPickDoneListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorPicked(DialogInterface dialog, int color, Integer[] allColors) {
		activity.shadowColor = color;
		if (activity.resultBitmap != null) {
			activity.resultBitmap = Bitmap.createBitmap(activity.blurredBitmap.getWidth(), activity.blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Bitmap tempResult;
			// Scaling to the blurred bitmap's size lines both layers up pixel for pixel at offset
			// 0,0.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(SharedState.currentBitmap, activity.blurredBitmap.getWidth(), activity.blurredBitmap.getHeight(), true);
			Canvas canvas = new Canvas(activity.resultBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// With DST_IN, the picture already on the canvas is kept only where the blurred bitmap
			// has alpha, scaled by that alpha.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(scaledBitmap, 0, 0, null);
			canvas.drawBitmap(activity.blurredBitmap, 0, 0, paint);
			paint.setXfermode(null);
			// The shadow arguments are passed height first, then width, followed by the new colour
			// and the fixed values 5, 8.0f and 10.0f.
			tempResult = activity.createShadowBitmap(activity.resultBitmap,activity.resultBitmap.getHeight(),
					activity.resultBitmap.getWidth(), activity.shadowColor, 5, 8.0f, 10.0f);
			activity.stickerView.setImageBitmap(tempResult);
		}
		if (allColors != null) {
			StringBuilder colorsStrBuilder = null;
			for (Integer c : allColors) {
				if (c != null) {
					if (colorsStrBuilder == null)
						colorsStrBuilder = new StringBuilder("Color List:");
					colorsStrBuilder.append("\r\n#"
							+ Integer.toHexString(c).toUpperCase());
				}
			}
		}
	}
}
