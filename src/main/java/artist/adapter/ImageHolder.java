/*
 * Caches the thumbnail view of one AssetImageAdapter row.
 */
package artist.adapter;

import android.widget.ImageView;

class ImageHolder {
	ImageView thumb;
	final AssetImageAdapter owner;

	ImageHolder(AssetImageAdapter assetImageAdapter) {
		this.owner=assetImageAdapter;
	}
}
