/*
 * Applies the opacity slider to the selected sticker on release: it redraws the stored base bitmap
 * at the new alpha, blurs it again at the saved blur level, passes the results to stickerView.a
 * and saves the opacity percent.
 */
package quavoza.artist.paperartist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

import com.xiaopo.flying.stickerwithouticon.e;

class SeekBarOpacityListener implements
		SeekBar.OnSeekBarChangeListener {
	final PaperPhotoBlenderActivity activity;

	SeekBarOpacityListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.hasChanges) {
			// Progress is read as a percent: 50 gives 50*255/100 = 127, 100 gives 255.
			int opacity = (seekBar.getProgress() * 255) / 100;
			activity.baseBitmap = activity.stickerBitmaps.get(e.a);
			activity.blendedBitmap = Bitmap.createBitmap(
					activity.baseBitmap.getWidth(),
					activity.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas stickerCanvas = new Canvas(activity.blendedBitmap);
			Paint paint = new Paint();
			paint.setAlpha(opacity);
			stickerCanvas.drawBitmap(activity.baseBitmap, 0, 0, paint);
			activity.stickerView.a(activity.blendedBitmap);

			// Saved blur level times four, so level 3 blurs with 12, and level 0 leaves the bitmap
			// unblurred.
			int border = activity.borderBlurLevels.get(e.a)
					.intValue() * 4;
			Bitmap returnBitmap;
			if (border != 0) {
				returnBitmap = activity.createBlurredBitmap(
						activity.blendedBitmap, border);
			} else {
				returnBitmap = activity.blendedBitmap;
			}
			activity.stickerView.a(returnBitmap);
			// Stored so that SeekBarBlurListener redraws at this opacity.
			activity.opacities.set(e.a,
					seekBar.getProgress());

		}
	}
}
