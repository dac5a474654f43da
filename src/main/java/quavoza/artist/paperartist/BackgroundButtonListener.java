/*
 * Fills the blender screen's list with the file names in the "background" asset folder, shows the
 * list panels and closes the popup window.
 */
package quavoza.artist.paperartist;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import artist.adapter.AssetImageAdapter;
import artist.adapter.SharedState;

class BackgroundButtonListener implements View.OnClickListener {
	final PaperPhotoBlenderActivity activity;

	BackgroundButtonListener(
			PaperPhotoBlenderActivity paperPhotoBlenderActivity) {
		this.activity = paperPhotoBlenderActivity;
	}

	@Override
	public void onClick(final View v) {
		// Stored in shared static state before listing, and this same value names the folder that
		// is listed.
		SharedState.assetFolder = "background";

		try {
			String[] imagesInFolder = activity.getAssets().list(
					SharedState.assetFolder);
			// Copied into an ArrayList for the adapter; an empty folder gives an empty list.
			final ArrayList<String> files = new ArrayList<String>(
					Arrays.asList(imagesInFolder));
			AssetImageAdapter imageAdapter = new AssetImageAdapter(
					activity.getApplicationContext(),
					files);
			activity.listView.setAdapter(imageAdapter);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These lines run after an IOException too, so the panels open with whatever adapter the
		// list already had.
		activity.listContainer.setVisibility(View.VISIBLE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.popupWindow.dismiss();
	}
}
