package artist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import quavoza.artist.paperartist.R;

public class FilterAdapter extends RecyclerView.Adapter {

	private String[] filterNames;
	private Context context;
	/**
	 * Must be set before the user taps an unselected item, since the click handler calls it
	 * without a null check.
	 */
	OnFilterSelectedListener listener;
	int selectedIndex = 0;

	public FilterAdapter(final Context context, String[] filterNames) {
		this.filterNames = filterNames;
		this.context = context;

		// The shared ImageLoader has to be initialized before bindFilterItem asks it to display
		// thumbnails.
		initImageLoader(context);
	}

	public static void initImageLoader(Context context) {
		// The display options are built but not handed to the configuration.
		new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(null)
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public int getItemCount() {
		// A null array yields an empty list.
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
		ImageLoader.getInstance().displayImage("assets://filter_thumb/" + filterNames[position], holder.thumbImage);
		holder.nameText.setText(FilterResources.getFilterName(position));
		holder.nameText.setBackgroundColor(context.getResources().getColor(FilterResources.getFilterColor(position)));
		// The else branch matters because a recycled holder may still show the frame of the item
		// it held before.
		if (position == selectedIndex) {
			holder.selectedFrame.setVisibility(View.VISIBLE);
			holder.selectedBg.setBackgroundColor(context.getResources().getColor(FilterResources.getFilterColor(position)));
			holder.selectedBg.setAlpha(0.7f);
		} else {
			holder.selectedFrame.setVisibility(View.GONE);
		}
		// A fresh listener on each bind captures this position, because a holder can be rebound to
		// another position.
		holder.rootView.setOnClickListener(new FilterClickListener(this, position));
	}

	public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}

	public FilterViewHolder createFilterHolder(ViewGroup viewGroup, int i) {
		// Every view type gets this same layout. attachToRoot is false because the RecyclerView
		// adds the item itself; the parent still supplies the layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout,
				viewGroup, false);
		FilterViewHolder ret = new FilterViewHolder(this, view);
		ret.thumbImage = view.findViewById(R.id.filter_thumb_image);
		ret.nameText = view.findViewById(R.id.filter_thumb_name);
		ret.rootView = view.findViewById(R.id.filter_root);
		ret.selectedFrame = view.findViewById(R.id.filter_thumb_selected);
		ret.selectedBg = view.findViewById(R.id.filter_thumb_selected_bg);
		return ret;
	}


}
