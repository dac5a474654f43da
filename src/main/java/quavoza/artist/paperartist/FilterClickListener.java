package quavoza.artist.paperartist;

import android.graphics.Bitmap;

import artist.adapter.OnFilterSelectedListener;
import artist.adapter.SharedState;

/**
 * The square editor's filter list: applies the position's filter through filterRenderer and shows
 * the result on touchImage. After position 0 the original picture comes back instead.
 */
class FilterClickListener implements OnFilterSelectedListener, com.seu.magicfilter.utils.d {
	final PaperInstaSquareActivity activity;

	FilterClickListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterSelected(int position) {
		// noFilterSelected is one-shot, as on the cascading screen.
		if (SharedState.noFilterSelected) {
			activity.touchImage.setImageBitmap(SharedState.currentBitmap);
			SharedState.noFilterSelected = false;
			return;
		}
		activity.filterRenderer.a(position);
		activity.filterRenderer.a(null, this);
	}

	@Override
	public void a(Bitmap bitmap) {
		activity.touchImage.setImageBitmap(bitmap);
	}
}
