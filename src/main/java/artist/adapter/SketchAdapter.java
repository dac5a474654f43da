package artist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

public class SketchAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> sketchNames;
	LayoutInflater inflater;
	SharedPreferences preferences;

	public SketchAdapter(Context context, ArrayList<String> sketchNames) {

		this.context = context;
		this.sketchNames = sketchNames;
		initImageLoader(context);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Private mode limits the file to this app; other code here opening MyPref sees the same
		// values.
		preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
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
		// This must run before any getView, since displayImage needs an initialized loader.
		ImageLoader.getInstance().init(config);
	}

	public String getSketchName(int position) {
		return sketchNames.get(position);
	}

	public int getCount() {
		return sketchNames.size();
	}

	public Object getItem(int position) {
		return getSketchName(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View cv, ViewGroup parent) {
		SketchViewHolder holder;
		if (cv == null) {
			holder = new SketchViewHolder(this);
			// Inflated without a parent, which the suppressed lint check flags; the root's layout_
			// attributes are then not applied.
			cv = inflater.inflate(R.layout.paperadpt_sketch, null);
			holder.thumb = cv.findViewById(R.id.imgthumb);
			holder.nameText = cv.findViewById(R.id.tvthumbName);
			holder.displayLayout = cv.findViewById(R.id.rltvdisp);
			cv.setTag(holder);
		} else {
			holder = (SketchViewHolder) cv.getTag();
		}
		String imageFileName = getSketchName(position);
		ImageLoader.getInstance().displayImage("assets://sketch_thumb/" + imageFileName, holder.thumb);
		// Cuts at the last dot, so pencil.v2.png gives pencil.v2; a name with no dot makes
		// lastIndexOf return -1 and substring throw.
		String filterNameExtnRemoved = imageFileName.substring(0, imageFileName.lastIndexOf('.'));

		holder.nameText.setText(filterNameExtnRemoved);

		return cv;
	}
}
