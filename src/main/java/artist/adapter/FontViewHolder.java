package artist.adapter;

import android.widget.TextView;

/**
 * Row view cache for FontAdapter, kept as the row view's tag.
 */
class FontViewHolder {
	TextView textView;
	final FontAdapter owner;

	FontViewHolder(FontAdapter fontAdapter) {
		this.owner = fontAdapter;
	}
}
