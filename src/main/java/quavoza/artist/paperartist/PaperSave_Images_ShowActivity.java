package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the files in the same <external storage>/<app_name> folder that the editor saves into.
 */
public class PaperSave_Images_ShowActivity extends Activity {

	File[] imageFileList;
	GridView gridView;
	ArrayList<String> loadedPaths;

	d_2 options;

	ImageButton ibtnback;

	public static void initImageLoader(Context context) {

		com.b.a.b.h config = new com.b.a.b.j(context)
				.a(Thread.NORM_PRIORITY - 2)
				.a()
				.a(new com.b.a.a.a.b.c())
				.a(com.b.a.b.a.h.LIFO).b();

		g_2.a().a(config);
	}

	/**
	 * Creates the folder if it is missing and adds every file's absolute path, with no type
	 * filter. Results are appended to savedimgs, so a second call adds duplicates. A null listing
	 * leaves the list unchanged.
	 */
	public ArrayList<String> loadSavedImages() {

		File rootFolder = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));

		if (!rootFolder.exists())
			rootFolder.mkdirs();

		if (rootFolder.isDirectory()) {
			imageFileList = rootFolder.listFiles();

			if (imageFileList != null) {
				for (int i = 0; i < imageFileList.length; i++) {
					String n = imageFileList[i].getAbsolutePath();
					savedimgs.add(n);
				}
			}
		}

		return savedimgs;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The image loader is set up before the display options and the grid.
		initImageLoader(getApplicationContext());

		options = new f_2()
				.a(0)
				.b(0xFF00FF00)
				.c(0xFF000000)
				.a(true)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.a();

		setContentView(R.layout.paperactivity_save__images__show);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception x) {

		}

		this.ibtnback = (ImageButton) findViewById(R.id.btn_back_image);
		this.ibtnback.setOnClickListener(new SaveImagesBackListener(this));

		this.gridView = (GridView) findViewById(R.id.gridView1);

		// executeOnExecutor only exists from HONEYCOMB. The thread pool keeps the load from
		// queueing behind other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new SaveImagesLoadTask(PaperSave_Images_ShowActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else
			new SaveImagesLoadTask(PaperSave_Images_ShowActivity.this).execute();

	}

	/**
	 * Field initializers run at construction, so this list already exists before onCreate, despite
	 * being declared last.
	 */
	ArrayList<String> savedimgs = new ArrayList<String>();
}
