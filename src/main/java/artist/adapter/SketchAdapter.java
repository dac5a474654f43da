package artist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

import java.util.ArrayList;

import quavoza.artist.paperartist.R;

/**
 * Sketch thumbnails from assets "sketch_thumb/", labelled with the file name minus its extension.
 */
public class SketchAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> sketchNames;
	LayoutInflater inflater;
	SharedPreferences preferences;

	public SketchAdapter(Context context, ArrayList<String> sketchNames) {

		this.context = context;
		this.sketchNames = sketchNames;
		// Reconfigures the shared image loader used by the other adapters as well.
		initImageLoader(context);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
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

	/**
	 * With a null parent the row root's layout params are dropped, and the lint warning about that
	 * is suppressed.
	 */
	@SuppressLint("InflateParams")
	public View getView(final int position, View cv, ViewGroup parent) {
		SketchViewHolder holder;
		if (cv == null) {
			holder = new SketchViewHolder(this);
			cv = inflater.inflate(R.layout.paperadpt_sketch, null);
			holder.thumb = (ImageView) cv.findViewById(R.id.imgthumb);
			holder.nameText = (TextView) cv.findViewById(R.id.tvthumbName);
			holder.displayLayout = (RelativeLayout) cv.findViewById(R.id.rltvdisp);
			cv.setTag(holder);
		} else {
			holder = (SketchViewHolder) cv.getTag();
		}
		String imageFileName = getSketchName(position);
		g_2.a().a("assets://sketch_thumb/" + imageFileName, holder.thumb);
		// Strips from the last dot, so "sunset.png" gives "sunset" and "a.b.png" gives "a.b". A
		// name without a dot makes lastIndexOf return -1 and substring throw.
		String filterNameExtnRemoved = imageFileName.substring(0, imageFileName.lastIndexOf('.'));

		holder.nameText.setText(filterNameExtnRemoved);

		return cv;
	}
}
