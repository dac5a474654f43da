/*
 * Builds the paper art style picker as a full-screen window that keeps the screen on. The back
 * button and grid taps go to their listeners, and a PaperArtLoadTask is started for this activity
 * once the views are in place.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

/**
 * Paper art styles: a grid of the thumbnails in assets sketch_thumb/. A tap opens the chosen style
 * over the cropped picture in PaperArtDisplayActivity.
 */
public class PaperArtActivity extends Activity {
	GridView thumbnailGrid;
	ArrayList<String> thumbnailNames;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.paperactivity_art);
		backButton = findViewById(R.id.imgback);
		thumbnailGrid = findViewById(R.id.gvsketch);
		backButton.setOnClickListener(new BackClickListener(this));
		thumbnailGrid.setOnItemClickListener(new ArtItemClickListener(this));
		// From Honeycomb on, plain execute runs tasks one at a time on a single shared thread, so
		// the thread pool lets loading start without waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new PaperArtLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new PaperArtLoadTask(this).execute();
		}
	}
}
