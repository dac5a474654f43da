package artist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import quavoza.artist.paperartist.R;

/**
 * Filter thumbnails list. Position i takes its image from "filter_thumb/" + filterNames[i] and its
 * label and colour from FilterResources, so the array order must match those positions.
 */
public class FilterAdapter extends RecyclerView.Adapter {

	private String[] filterNames;
	private Context context;
	OnFilterSelectedListener listener;
	/**
	 * Starts at 0, so the first item shows as selected before any click.
	 */
	int selectedIndex = 0;

	public FilterAdapter(final Context context, String[] filterNames) {
		this.filterNames = filterNames;
		this.context = context;

		// Reconfigures the shared image loader used by the other adapters as well.
		initImageLoader(context);
	}

	public static void initImageLoader(Context context) {
		// The display options are built but not handed to the configuration.
		new f_2()
				.a(true)
				.b(true)
				.a(android.R.drawable.stat_sys_download)
				.b(android.R.drawable.ic_dialog_alert)
				.c(android.R.drawable.stat_notify_error)
				.d(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.b.a.b.a.e.EXACTLY_STRETCHED)
				.a();

		com.b.a.b.h config = new com.b.a.b.j(
				context).a(3)
				.a()
				.a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO)
				.a((d_2) null)
				.b();
		g_2.a().a(config);
	}

	@Override
	public int getItemCount() {
		// A null array yields an empty list instead of throwing.
		return filterNames == null ? 0 : filterNames.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createFilterHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindFilterItem((FilterViewHolder) viewHolder, i);
	}

	public void bindFilterItem(FilterViewHolder holder, int position) {
		// load thumbs with universalimageloader
		g_2.a().a("assets://filter_thumb/" + filterNames[position], holder.thumbImage);
		holder.nameText.setText(FilterResources.getFilterName(position));
		holder.nameText.setBackgroundColor(context.getResources().getColor(FilterResources.getFilterColor(position)));
		// Holders are recycled, so unselected rows must hide the frame explicitly.
		if (position == selectedIndex) {
			holder.selectedFrame.setVisibility(View.VISIBLE);
			holder.selectedBg.setBackgroundColor(context.getResources().getColor(FilterResources.getFilterColor(position)));
			holder.selectedBg.setAlpha(0.7f);
		} else {
			holder.selectedFrame.setVisibility(View.GONE);
		}
		// Each bind attaches a fresh listener holding the position at bind time.
		holder.rootView.setOnClickListener(new FilterClickListener(this, position));
	}

	public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}

	public FilterViewHolder createFilterHolder(ViewGroup viewGroup, int i) {
		// Passing the parent with attachToRoot false lets the layout params resolve while
		// RecyclerView attaches the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout,
				viewGroup, false);
		FilterViewHolder ret = new FilterViewHolder(this, view);
		ret.thumbImage = (ImageView) view.findViewById(R.id.filter_thumb_image);
		ret.nameText = (TextView) view.findViewById(R.id.filter_thumb_name);
		ret.rootView = (FrameLayout) view.findViewById(R.id.filter_root);
		ret.selectedFrame = (FrameLayout) view.findViewById(R.id.filter_thumb_selected);
		ret.selectedBg = view.findViewById(R.id.filter_thumb_selected_bg);
		return ret;
	}


}
