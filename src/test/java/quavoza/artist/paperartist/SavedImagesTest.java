/*
 * Tests the saved-pictures gallery and viewer over JPEGs in the app's external folder: thumbnails,
 * opening a picture, sharing it as a file URI, and deleting it from disk and from the media store.
 * The first test walks a single picture through the gallery and the viewer. A small in-memory
 * content provider takes the media authority in the second test and records each path a delete
 * asks for. This checks that PaperImage_Activity.deleteFromMediaStore tries the canonical path
 * first and falls back to the absolute path only when nothing matched.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

	/**
	 * Created before each test; the gallery and the viewer both read from this folder.
	 */
	private File folder;

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
		folder = new File(Environment.getExternalStorageDirectory(), "Paper Artist");
		folder.mkdirs();
	}

	private static Bitmap shown(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	@Test
	public void savedPictureIsListedViewedSharedAndDeleted() throws Exception {
		File file = new File(folder, "Image-1.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 200x100 picture with a red left half and a blue right half, written as JPEG at
			// quality 100.
			TestSupport.picture(200, 100).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		PaperSave_Images_ShowActivity gallery = Robolectric.buildActivity(PaperSave_Images_ShowActivity.class).setup().get();
		TestSupport.idle();
		GridView grid = gallery.findViewById(R.id.gridView1);
		assertEquals(1, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		// A square thumbnail of the picture's middle: red left, blue right.
		Bitmap thumb = shown(row.findViewById(R.id.grid_item));
		// Points 10 and 118 of the 128 px thumbnail stay clear of the colour split near 64, with
		// room for JPEG blur.
		assertEquals(128, thumb.getWidth());
		assertEquals(128, thumb.getHeight());
		PaperArtTest.assertNear(Color.RED, thumb.getPixel(10, 64));
		PaperArtTest.assertNear(Color.BLUE, thumb.getPixel(118, 64));

		// Picking an item finishes the gallery and opens the viewer with the file's absolute path
		// under imageID.
		grid.performItemClick(row, 0, 0);
		assertTrue(gallery.isFinishing());
		PaperImage_Activity viewer = TestSupport.startNext(gallery, PaperImage_Activity.class);
		assertEquals(file.getAbsolutePath(), viewer.getIntent().getStringExtra("imageID"));
		assertEquals(200, shown(viewer.findViewById(R.id.displayimage)).getWidth());

		viewer.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		viewer.findViewById(R.id.btn_back_gallary).performClick();
		assertTrue(viewer.isFinishing());

		// The first viewer has finished, so a second one is built from the same intent to test
		// delete.
		PaperImage_Activity again = Robolectric.buildActivity(PaperImage_Activity.class, viewer.getIntent()).setup().get();
		again.findViewById(R.id.btn_delete).performClick();
		assertFalse(file.exists());
		ShadowContentResolver.DeleteStatement deleted = shadowOf(again.getContentResolver()).getDeleteStatements().get(0);
		// The delete targets the external Files URI, with the canonical path as its only argument.
		assertEquals(MediaStore.Files.getContentUri("external"), deleted.getUri());
		assertArrayEquals(new String[] { file.getCanonicalPath() }, deleted.getSelectionArgs());
		assertTrue(again.isFinishing());
	}

	/** A media store holding rows by path, recording each path asked for. */
	static class Media extends ContentProvider {
		/**
		 * Paths that count as present; delete removes one and reports 1, otherwise 0.
		 */
		final Set<String> rows = new HashSet<>();
		/**
		 * Every first selection argument, in call order, whether or not it matched.
		 */
		final List<String> asked = new ArrayList<>();

		@Override
		public int delete(Uri uri, String where, String[] args) {
			// Only args[0] is read, so the caller must pass the path as the first argument.
			asked.add(args[0]);
			return rows.remove(args[0]) ? 1 : 0;
		}

		@Override public boolean onCreate() { return true; }
		/**
		 * Only delete is exercised; the other operations return empty values.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void mediaStoreRowIsDeletedByCanonicalThenAbsolutePath() throws Exception {
		Media media = new Media();
		// Registered under the media authority, so MediaStore URIs reach this provider.
		ShadowContentResolver.registerProviderInternal("media", media);
		File link = new File(Environment.getExternalStorageDirectory(), "link");
		// The symbolic link makes the file's absolute path, which runs through link, differ from
		// its canonical path, which runs through Paper Artist.
		Files.createSymbolicLink(link.toPath(), folder.toPath());
		File file = new File(link, "Image-2.jpg");
		String canonical = file.getCanonicalPath();

		// With the row under the absolute path, the canonical delete removes nothing, so a second
		// delete by absolute path follows and removes it.
		media.rows.add(file.getAbsolutePath());
		PaperImage_Activity.deleteFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), file);
		assertEquals(List.of(canonical, file.getAbsolutePath()), media.asked);
		assertTrue(media.rows.isEmpty());

		media.asked.clear();
		// With the row under the canonical path, the first delete matches and no second call is
		// made.
		media.rows.add(canonical);
		PaperImage_Activity.deleteFromMediaStore(RuntimeEnvironment.getApplication().getContentResolver(), file);
		assertEquals(List.of(canonical), media.asked);
		assertTrue(media.rows.isEmpty());
	}
}
