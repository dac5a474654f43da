/*
 * Reacts to a colour picked in the dialog by storing it as the shadow colour and, when a shaped
 * image exists, rebuilding that image from the current photo and redrawing its shadow in the new
 * colour.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import artist.adapter.SharedState;

class ColorPickedListener implements
		com.color.picker.dialog.ColorPickerListener {
	final PaperPhotoCascadingActivity activity;

	ColorPickedListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onColorPicked(DialogInterface dialog, int selected,
			Integer[] allSelectedColors) {
		// Stored before the redraw, so both this redraw and later shape picks use the new colour.
		activity.shadowColor = selected;

		// While secondBitmap is null, only the colour is stored and nothing is redrawn.
		if (activity.secondBitmap != null) {
			// Rebuilt from scratch at the shape's size instead of reusing the old pixels.
			activity.secondBitmap = Bitmap.createBitmap(
					activity.thirdBitmap.getWidth(),
					activity.thirdBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Bitmap cropActualBitmap = Bitmap.createScaledBitmap(SharedState.currentBitmap,
					activity.thirdBitmap.getWidth(),
					activity.thirdBitmap.getHeight(), true);

			Canvas customCanvas = new Canvas(activity.secondBitmap);
			Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps each pixel already on the canvas scaled by the shape's alpha: where the
			// shape is alpha 0 the photo is cleared, where it is 255 the photo stays, so the photo
			// must be drawn first.
			alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			customCanvas.drawBitmap(cropActualBitmap, 0, 0, null);
			customCanvas.drawBitmap(activity.thirdBitmap, 0, 0, alphaPaint);
			alphaPaint.setXfermode(null);

			activity.shapeImage.setImageBitmap(activity.createBlurredShadow(
					activity.secondBitmap, activity.secondBitmap.getHeight(),
					activity.secondBitmap.getWidth(), activity.shadowColor,5, 8, 10));

		}
		
		if (allSelectedColors != null) {
			StringBuilder builder = null;
			for (Integer color : allSelectedColors) {
				if (color != null) {
					if (builder == null) {
						builder = new StringBuilder("Color List:");
					}
					builder.append("\r\n#"
							+ Integer.toHexString(color.intValue())
									.toUpperCase());
				}
			}
			return;
		}

	}
}
