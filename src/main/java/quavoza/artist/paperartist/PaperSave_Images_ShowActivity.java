/*
 * Shows in a grid the files saved under the app-named folder on external storage. onCreate sets up
 * the shared ImageLoader and display options, binds the back button and the grid, then starts
 * SaveImagesLoadTask; loadSavedImages collects the absolute path of every entry in that folder
 * into savedimgs.
 */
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class PaperSave_Images_ShowActivity extends Activity {

	File[] imageFileList;
	GridView gridView;
	ArrayList<String> loadedPaths;

	DisplayImageOptions options;

	ImageButton ibtnback;

	/**
	 * Initialises the process-wide ImageLoader singleton: loader threads at priority 3, one cached
	 * size per image in memory, MD5 names for disk-cache files, and LIFO order so the most
	 * recently requested image loads first.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Creates the folder if missing, then appends every entry it lists, image or not, to
	 * savedimgs. The list is never cleared, so a second call adds the same paths again; a null
	 * from listFiles leaves the list unchanged.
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
		initImageLoader(getApplicationContext());

		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha; decoded images are
		// cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(0)
				.showImageForEmptyUri(0xFF00FF00)
				.showImageOnFail(0xFF000000)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		setContentView(R.layout.paperactivity_save__images__show);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception x) {

		}

		this.ibtnback = findViewById(R.id.btn_back_image);
		this.ibtnback.setOnClickListener(new SaveImagesBackListener(this));

		this.gridView = findViewById(R.id.gridView1);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new SaveImagesLoadTask(PaperSave_Images_ShowActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else
			new SaveImagesLoadTask(PaperSave_Images_ShowActivity.this).execute();

	}

	/**
	 * Initialised when the instance is built, before onCreate, so loadSavedImages can append to it
	 * from its first call.
	 */
	ArrayList<String> savedimgs = new ArrayList<String>();
}
