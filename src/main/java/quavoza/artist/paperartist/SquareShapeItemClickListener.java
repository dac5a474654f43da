/*
 * Builds the shape picture in steps: decode the tapped mask from assets shape/, draw the current
 * picture scaled to the mask's size, and keep it only where the mask is opaque. The activity's
 * filter chain and shadow drawing then run on it before it is shown.
 */
package quavoza.artist.paperartist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

import artist.adapter.SharedState;

/**
 * The square editor's shape list: masks the picture with the tapped shape and shows it, blurred
 * and with its shadow in the chosen colour, on stickerView.
 */
class SquareShapeItemClickListener implements AdapterView.OnItemClickListener {
	final PaperInstaSquareActivity activity;

	SquareShapeItemClickListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		try {
			String name = adapter.getItemAtPosition(position).toString();
			// blurredBitmap holds the shape mask; its size sets the output size.
			InputStream in = activity.getAssets().open("shape/" + name);
			activity.blurredBitmap = BitmapFactory.decodeStream(in);
			in.close();
			int width = activity.blurredBitmap.getWidth();
			int height = activity.blurredBitmap.getHeight();
			// ARGB_8888 keeps an alpha channel, which the masked-out area needs in order to stay
			// transparent.
			activity.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(SharedState.currentBitmap, width, height, true);
			Canvas canvas = new Canvas(activity.resultBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// With DST_IN, the mask drawn second keeps the picture already on the canvas only
			// where the mask has alpha, scaled by that alpha, so the result is transparent where
			// the mask is.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(scaledBitmap, 0, 0, null);
			canvas.drawBitmap(activity.blurredBitmap, 0, 0, paint);
			activity.setupFilterChain();
			activity.resultBitmap = activity.gpuImage.getBitmapWithFilterApplied(activity.resultBitmap);
			activity.stickerView.setImageBitmap(activity.createShadowBitmap(activity.resultBitmap,
					height, width, activity.shadowColor, 5, 8, 10));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
