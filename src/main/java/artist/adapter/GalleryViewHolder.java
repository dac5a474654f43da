/*
 * Caches the title and image views of one LocalGalleryAdapter grid cell in its tag.
 */
package artist.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder {
	TextView titleText;
	ImageView gridImage;
	final LocalGalleryAdapter owner;

	GalleryViewHolder(LocalGalleryAdapter localAdapter) {
		this.owner=localAdapter;
	}
}
