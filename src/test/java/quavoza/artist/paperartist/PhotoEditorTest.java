/*
 * Tests the photo editor screen. A home pick is cropped into it, and a filter strip's choice
 * appears only after a one-second delay on the main looper. Sticker and text overlays come back
 * from their own screens through shared state, and saving uses the blender test's helpers. A third
 * test checks the text-bitmap sizing of the editor, scrapbook and insta-next screens by comparing
 * bitmap sizes across texts, not fixed pixel values. setUp resets the static
 * SharedState.noFilterSelected flag before each test.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavoza.artist.paperartist.ScrapBookTest.count;
import static quavoza.artist.paperartist.ScrapBookTest.render;
import static quavoza.artist.paperartist.ScrapBookTest.shown;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
		SharedState.noFilterSelected = false;
	}

	/**
	 * Filter entries sit inside the strip's first child. Right after a tap the picture is still
	 * unchanged (see the checks below), so delayed work needs idleFor.
	 */
	static void tap(ViewGroup filters, int position) {
		((ViewGroup) filters.getChildAt(0)).getChildAt(position).performClick();
		TestSupport.idle();
	}

	@Test
	public void homePickFiltersAfterDelayAndOriginalBack() throws Exception {
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btneditor).performClick();
		TestSupport.answer(home, TestSupport.pickedPicture(300, 200));
		PaperMyCropActivity crop = TestSupport.startNext(home, PaperMyCropActivity.class);
		crop.findViewById(R.id.Button_crop).performClick();
		PaperPhotoEditorActivity editor = TestSupport.startNext(crop, PaperPhotoEditorActivity.class);
		// Kept for comparison; before any filter the editor shows this same picture.
		Bitmap original = SharedState.currentBitmap;
		assertTrue(original.sameAs(shown(editor.stickerView)));

		editor.findViewById(R.id.btneffect).performClick();
		View panel = editor.findViewById(R.id.layout_filter);
		assertEquals(View.VISIBLE, panel.getVisibility());
		ViewGroup filters = editor.findViewById(R.id.filter_listView);
		// Tapping 0 then 2 leaves the picture unchanged until a second of looper time passes; only
		// then does filter 2 replace it.
		tap(filters, 0);
		tap(filters, 2);
		assertTrue(original.sameAs(shown(editor.stickerView)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(original.sameAs(shown(editor.stickerView)));
		// Entry 0 brings the original back at once, with no delay.
		tap(filters, 0);
		assertTrue(original.sameAs(shown(editor.stickerView)));
		editor.findViewById(R.id.btneffect).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void stickerAndTextDrawnThenSaveWritesFileAndGoesBack() throws Exception {
		// Set before the editor is built, since the editor takes its picture from shared state
		// when it is created.
		SharedState.currentBitmap = TestSupport.picture(100, 100);
		PaperPhotoEditorActivity editor = Robolectric.buildActivity(PaperPhotoEditorActivity.class).setup().get();
		Bitmap before = render(editor.stickerView);

		// The sticker choice is read from these shared fields once the editor gets RESULT_OK, so
		// they are set before answering.
		SharedState.stickerFolder = "Sticker/Teddy";
		SharedState.stickerName = "teddy2.png";
		editor.findViewById(R.id.btnsticker).performClick();
		ScrapBookTest.answerFrom(editor, PaperStickerActivity.class, null);
		Bitmap withSticker = render(editor.stickerView);
		assertFalse(before.sameAs(withSticker));

		SharedState.text = "Hello";
		SharedState.textColor = Color.YELLOW;
		SharedState.fontPath = "fontfile/DejaVuSans.ttf";
		editor.findViewById(R.id.btntext).performClick();
		ScrapBookTest.answerFrom(editor, PaperEditTextActivity.class, null);
		// More than 20 extra yellow pixels show that the text was drawn over the sticker picture.
		assertTrue(count(render(editor.stickerView), Color.YELLOW) > count(withSticker, Color.YELLOW) + 20);

		// With the folder blocked the save fails, so a toast appears and the editor stays open.
		PhotoBlenderTest.saveBlocked(editor.findViewById(R.id.btnsave));
		assertEquals("Photo not saved.", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		assertEquals(240, PhotoBlenderTest.saved(editor.findViewById(R.id.btnsave)).getWidth());
		assertEquals("Photo Saved.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void textBitmapSizedByLongestLineInCharactersAndLineCount() {
		SharedState.currentBitmap = TestSupport.picture(40, 40);
		PaperPhotoEditorActivity editor = Robolectric.buildActivity(PaperPhotoEditorActivity.class).setup().get();
		PaperScrapBookActivity scrap = Robolectric.buildActivity(PaperScrapBookActivity.class).setup().get();
		PaperInstaNextActivity next = Robolectric.buildActivity(PaperInstaNextActivity.class).setup().get();
		String font = "fontfile/DejaVuSans.ttf";
		// The same rules are checked on each of the three screens' own createTextBitmap.
		for (Function<String, Bitmap> make : java.util.List.<Function<String, Bitmap>>of(
				t -> editor.createTextBitmap(editor, t, Color.BLACK, font),
				t -> scrap.createTextBitmap(scrap, t, Color.BLACK, font),
				t -> next.createTextBitmap(next, t, Color.BLACK, font))) {
			// Width follows the longest line counted in characters, not in drawn pixels: six
			// narrow i's set the width even beside five wider W's, and two characters match two
			// characters.
			assertEquals(make.apply("iiiiii").getWidth(), make.apply("WWWWW\niiiiii").getWidth());
			assertEquals(make.apply("ab").getWidth(), make.apply("ab\nWW").getWidth());
			int line = make.apply("Hg").getHeight() - 20;
			assertEquals(20 + 3 * line + 2 * line / 5, make.apply("Hg\nHg\nHg").getHeight(), 1);
			// Line breaks alone give one empty line, as an empty text does.
			assertTrue(make.apply("").sameAs(make.apply("\n\n")));
		}
	}
}
