/*
 * Caches the thumbnail, name label and display layout of one SketchAdapter row, kept in its tag.
 */
package artist.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SketchViewHolder {
	ImageView thumb;
	TextView nameText;
	RelativeLayout displayLayout;
	final SketchAdapter owner;
	SketchViewHolder(SketchAdapter sketchAdapter) {
		this.owner=sketchAdapter;
	}
}
