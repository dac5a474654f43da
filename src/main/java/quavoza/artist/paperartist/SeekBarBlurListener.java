/*
 * Applies the blur slider to the selected sticker when the finger lifts: it redraws the stored
 * base bitmap at that sticker's saved opacity, blurs the redrawn copy by the slider value, passes
 * the results to stickerView.a and saves the blur level.
 */
package quavoza.artist.paperartist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

import com.xiaopo.flying.stickerwithouticon.e;

class SeekBarBlurListener implements
		SeekBar.OnSeekBarChangeListener {
	final PaperPhotoBlenderActivity activity;

	SeekBarBlurListener(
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
		// Nothing happens unless hasChanges is set.
		if (activity.hasChanges
				) {
			// Saved opacity percent to alpha: 40 gives 40*255/100 = 102 with integer division.
			int opacity = (activity.opacities.get(e.a)
					.intValue() * 255) / 100;
			// Starting from the stored bitmap each time keeps blurs from stacking on earlier ones.
			activity.baseBitmap = activity.stickerBitmaps.get(e.a);
			activity.blendedBitmap = Bitmap.createBitmap(
					activity.baseBitmap.getWidth(),
					activity.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas stickerCanvas = new Canvas(activity.blendedBitmap);
			Paint paint = new Paint();
			paint.setAlpha(opacity);
			stickerCanvas.drawBitmap(activity.baseBitmap, 0, 0, paint);
			activity.stickerView.a(activity.blendedBitmap);

			Bitmap returnBitmap;
			if ((seekBar.getProgress() != 0)) {

				// Radius is progress times four, so 5 gives 20; progress 0 skips the blur.
				returnBitmap = activity.createBlurredBitmap(
						activity.blendedBitmap, seekBar.getProgress() * 4);
			} else {
				returnBitmap = activity.blendedBitmap;
			}
			activity.stickerView.a(returnBitmap);
			// opacities, stickerBitmaps and borderBlurLevels are all read at e.a, so each must
			// hold an entry at that index.
			activity.borderBlurLevels.set(e.a,
					seekBar.getProgress());

		}
	}
}
