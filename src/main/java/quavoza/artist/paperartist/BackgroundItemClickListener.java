/*
 * Loads the tapped file from the "background" assets as a bitmap, keeps it in
 * SharedState.backgroundBitmap and shows it in the activity's stickerView.
 */
package quavoza.artist.paperartist;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

import artist.adapter.SharedState;

class BackgroundItemClickListener implements
		AdapterView.OnItemClickListener {
	final PaperPhotoBlenderActivity activity;

	BackgroundItemClickListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long resourceId) {
		try {
			String str = adapter.getItemAtPosition(position).toString();
			InputStream ims = activity.getAssets().open("background/" + str);
			// decodeStream returns null for data it cannot decode, and that null is then stored
			// and shown.
			SharedState.backgroundBitmap = BitmapFactory
					.decodeStream(ims);
			ims.close();

			activity.stickerView.setImageBitmap(SharedState.backgroundBitmap);
		} catch (IOException e) {
			// If the asset cannot be opened, nothing is stored or shown, so the previous
			// background stays.
			e.printStackTrace();
		}
	}
}
