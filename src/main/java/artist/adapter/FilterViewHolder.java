/*
 * Holds one filter item's views, which FilterAdapter.createFilterHolder fills in after
 * construction, plus the adapter that made it.
 */
package artist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

 class FilterViewHolder extends RecyclerView.ViewHolder {
	 final FilterAdapter owner;
	 ImageView thumbImage;
	 TextView nameText;
	 FrameLayout rootView;
	 FrameLayout selectedFrame;
	 View selectedBg;


	public FilterViewHolder(FilterAdapter owner, View itemView) {
		super(itemView);
		this.owner=owner;
	}
}
