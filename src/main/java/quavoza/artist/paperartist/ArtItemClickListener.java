/*
 * Opens the display screen for a tapped list item: the item's text, minus its extension, goes into
 * SharedState.fileName, then PaperArtDisplayActivity starts and this activity finishes.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import artist.adapter.SharedState;

class ArtItemClickListener implements AdapterView.OnItemClickListener {
	final PaperArtActivity activity;

	ArtItemClickListener(
			PaperArtActivity paperArtActivity) {
		this.activity = paperArtActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long resourceId) {
		String str = adapter.getItemAtPosition(position).toString();
		// Cuts at the last dot, so "lotus.png" gives "lotus" and "a.b.png" gives "a.b"; the item
		// text must contain a dot.
		SharedState.fileName = str.substring(0, str.lastIndexOf('.'));
		Intent i = new Intent(activity.getApplicationContext(),
				PaperArtDisplayActivity.class);
		activity.startActivity(i);
		activity.finish();

	}
}
