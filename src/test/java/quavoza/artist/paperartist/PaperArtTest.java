/*
 * Follows the sketch-style feature end to end. A picked picture passes through the crop screen
 * into shared state, and the style grid lists styles from the assets. A tapped style is drawn over
 * the picture and saved as a JPEG in the app's external folder, and the saved-pictures gallery
 * then lists that file. The main looper is idled after each screen opens or saves, so results are
 * checked synchronously.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class PaperArtTest {

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
	}

	@Test
	public void styleOverCroppedPictureIsSavedAndListed() throws Exception {
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btnartist).performClick();
		TestSupport.answer(home, TestSupport.pickedPicture(300, 200));
		PaperMyCropActivity crop = TestSupport.startNext(home, PaperMyCropActivity.class);
		crop.findViewById(R.id.Button_crop).performClick();
		// The artist path crops nothing away: the whole 300x200 pick arrives in shared state.
		assertEquals(300, SharedState.currentBitmap.getWidth());
		assertEquals(200, SharedState.currentBitmap.getHeight());

		PaperArtActivity styles = TestSupport.startNext(crop, PaperArtActivity.class);
		TestSupport.idle();
		GridView grid = styles.findViewById(R.id.gvsketch);
		// Three styles, with crayon.png at position 1; its label shows the file name without the
		// extension.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("crayon.png", grid.getAdapter().getItem(1));
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("crayon", ((TextView) row.findViewById(R.id.tvthumbName)).getText().toString());
		// Clicking a style records its base name in shared state, which the display screen reads.
		grid.performItemClick(row, 1, 1);
		assertEquals("crayon", SharedState.fileName);

		PaperArtDisplayActivity display = TestSupport.startNext(styles, PaperArtDisplayActivity.class);
		TestSupport.idle();
		display.findViewById(R.id.btnsave).performClick();
		TestSupport.idle();
		assertEquals("Photo Saved.", ShadowToast.getTextOfLatestToast());
		// Exactly one file is written, named Image- followed by digits.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Paper Artist").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		int w = picture.getWidth(), h = picture.getHeight();
		// The picture shows through the style's clear middle; the style's frame covers the corner.
		assertNear(Color.RED, picture.getPixel(w / 4, h / 2));
		assertNear(Color.BLUE, picture.getPixel(3 * w / 4, h / 2));
		Bitmap art = BitmapFactory.decodeStream(display.getAssets().open("sketch/crayon.png"));
		// At the corner pixel (2,2) the saved picture matches the crayon asset itself, within
		// assertNear's tolerance.
		assertNear(art.getPixel(2, 2), picture.getPixel(2, 2));
		// The save also inserts a MediaStore row whose DATA column is the file's absolute path.
		ShadowContentResolver resolver = shadowOf(display.getContentResolver());
		assertEquals(saved[0].getAbsolutePath(),
				resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

		home.findViewById(R.id.btncreation).performClick();
		PaperSave_Images_ShowActivity gallery = TestSupport.startNext(home, PaperSave_Images_ShowActivity.class);
		TestSupport.idle();
		GridView savedGrid = gallery.findViewById(R.id.gridView1);
		// The gallery lists saved pictures by absolute path, starting with this one.
		assertEquals(saved[0].getAbsolutePath(), savedGrid.getAdapter().getItem(0));
	}

	/**
	 * Compares the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; each must
	 * differ by less than 24 to absorb JPEG loss. For example, red 0xFFFF0000 against 0xFFF00A05
	 * passes, with differences 15, 10 and 5. The failure message is the actual colour in hex.
	 */
	static void assertNear(int expected, int actual) {
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 24);
		}
	}
}
