/*
 * Builds the shaped photo when a shape is tapped: the shape asset is decoded into thirdBitmap, the
 * current image is scaled to it and cut to its outline in secondBitmap, rendered through gpuImage
 * after applyBlurFilter, and shown with a coloured shadow in shapeImage. ColorPickedListener later
 * rebuilds secondBitmap from the same thirdBitmap.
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

class ShapeItemClickListener implements AdapterView.OnItemClickListener {
	final PaperPhotoCascadingActivity activity;

	ShapeItemClickListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long resourceId) {

		try {
			String str = adapter.getItemAtPosition(position).toString();
			InputStream ims = activity.getAssets().open("shape/" + str);
			// The shape's size sets the size of everything below: a 300x400 shape gives a 300x400
			// result whatever the photo's size.
			activity.thirdBitmap = BitmapFactory.decodeStream(ims);
			ims.close();
			activity.secondBitmap = Bitmap.createBitmap(
					activity.thirdBitmap.getWidth(),
					activity.thirdBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// Stretched to the shape's exact size without keeping the aspect ratio; true asks for
			// filtered scaling.
			Bitmap cropActualBitmap = Bitmap.createScaledBitmap(SharedState.currentBitmap,
					activity.thirdBitmap.getWidth(),
					activity.thirdBitmap.getHeight(), true);

			// Mask the scaled image with the chosen shape
			Canvas customCanvas = new Canvas(activity.secondBitmap);
			Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// DST_IN keeps the photo pixels already drawn, scaled by the shape's alpha, so areas
			// outside the shape become transparent; this is why the photo is drawn before the
			// shape.
			alphaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			customCanvas.drawBitmap(cropActualBitmap, 0, 0, null);
			customCanvas.drawBitmap(activity.thirdBitmap, 0, 0, alphaPaint);
			alphaPaint.setXfermode(null);
			activity.applyBlurFilter();
			activity.secondBitmap = activity.gpuImage
					.getBitmapWithFilterApplied(activity.secondBitmap);

			// shadowColor comes from the colour picker, so the chosen shadow setting carries
			// over to new shapes.
			activity.shapeImage.setImageBitmap(activity.createBlurredShadow(
					activity.secondBitmap, activity.secondBitmap.getHeight(),
					activity.secondBitmap.getWidth(), activity.shadowColor, 5,
					8, 10));

		} catch (IOException e) {
			// If the asset cannot be opened, no bitmap is changed and the previous shape stays on
			// screen.
			e.printStackTrace();
		}
	}
}
