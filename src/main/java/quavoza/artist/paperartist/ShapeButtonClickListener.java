/*
 * Toggles the shape picker of the cascading screen based on whether rightListLayout is hidden:
 * opening lists the "shape" asset files into horizontalListView and shows the frame and right
 * lists while closing the filter and seek panels; otherwise the two lists are hidden.
 */
package quavoza.artist.paperartist;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import artist.adapter.AssetImageAdapter;
import artist.adapter.SharedState;

class ShapeButtonClickListener implements View.OnClickListener {
	final PaperPhotoCascadingActivity activity;

	ShapeButtonClickListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.rightListLayout.getVisibility() == View.GONE) {

			try {
				SharedState.assetFolder = "shape";
				String[] imagesInFolder = activity.getAssets().list(
						"shape");
				final ArrayList<String> files = new ArrayList<String>(
						Arrays.asList(imagesInFolder));
				AssetImageAdapter imageAdapter = new AssetImageAdapter(
						activity.getApplicationContext(), files);
				// A fresh adapter is built on each opening, so the assets are listed again every
				// time.
				activity.horizontalListView.setAdapter(imageAdapter);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Runs after an IOException too, showing the lists with their previous adapter.
			activity.frameListLayout.setVisibility(View.VISIBLE);
			activity.rightListLayout.setVisibility(View.VISIBLE);
			activity.filterLayout.setVisibility(View.GONE);
			activity.seekLayout.setVisibility(View.GONE);
		} else {
			activity.frameListLayout.setVisibility(View.GONE);
			activity.rightListLayout.setVisibility(View.GONE);
		}
	}
}
