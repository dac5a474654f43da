/*
 * Fills a grid with images named by file paths. Each getView call decodes the whole file on the
 * calling thread, then ThumbnailUtils scales and center-crops it to 128x128 for the cell. Cells
 * are recycled through the GalleryViewHolder tagged on each view.
 */
package artist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

public class LocalGalleryAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this empty list with its argument; positions index straight into
	 * that list.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	LayoutInflater inflater;
	final int thumbSize = 128;

	public LocalGalleryAdapter(Context context, ArrayList<String> imagePaths) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imagePaths = imagePaths;
	}

	public String getImagePath(int position) {
		return imagePaths.get(position);
	}

	public int getCount() {
		return imagePaths.size();
	}

	public Object getItem(int position) {
		return getImagePath(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		if (convertView == null) {
			holder = new GalleryViewHolder(this);
			convertView = inflater.inflate(R.layout.papercustom_gallery_grid, null);
			holder.titleText = convertView.findViewById(R.id.title);
			holder.gridImage = convertView.findViewById(R.id.grid_item);
			// FIT_XY stretches the image to the cell, so the square 128 thumbnail keeps its
			// proportions only in a square cell.
			holder.gridImage.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		}

		holder = (GalleryViewHolder) convertView.getTag();
		Bitmap bmpTmp = BitmapFactory.decodeFile(imagePaths.get(position));
		Bitmap thumbnail;
		try {
			thumbnail = ThumbnailUtils.extractThumbnail(bmpTmp, thumbSize, thumbSize);
			holder.gridImage.setImageBitmap(thumbnail);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
