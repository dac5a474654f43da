/*
 * Robolectric tests of the square editor, its next step and the shadow pictures both editors draw.
 * Each screen reads its input from static SharedState fields, so a test sets them before building
 * the activity. Later steps of a test act on the state the earlier steps left behind.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static quavoza.artist.paperartist.CascadingTest.shown;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class SquareEditorTest {

	/**
	 * Draws the view at its laid-out size into a new ARGB bitmap, so pixels can be compared before
	 * and after a change; a view with zero width or height makes createBitmap throw.
	 */
	private static Bitmap drawn(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void blurDragShapeColourFilterAlbumAndNext() throws Exception {
		// This must come before the activity is built, so the work it starts on creation has run
		// by the time idle() turns the main looper.
		TestSupport.runTasksInPlace();
		SharedState.sourceTag = "insta";
		SharedState.noFilterSelected = false;
		// The test picture is 200x200 with a red left half and a blue right half, so column 100 is
		// pure blue.
		SharedState.currentBitmap = TestSupport.picture(200, 200);
		PaperInstaSquareActivity screen = Robolectric.buildActivity(PaperInstaSquareActivity.class).setup().get();
		TestSupport.idle();
		assertEquals("to touch drag your photo...", ShadowToast.getTextOfLatestToast());
		assertSame(SharedState.currentBitmap, shown(screen.touchImage));
		Bitmap background = shown(screen.backgroundImage);
		int middle = background.getPixel(100, 100);
		// Column 100 holds no red in the source picture, so red above 40 there shows colour from
		// both halves reaching that pixel: the background is not a plain copy.
		assertTrue(Color.red(middle) > 40 && Color.blue(middle) > 40);

		CascadingTest.dragAndPinch(screen.touchImage);

		screen.findViewById(R.id.btnshape).performClick();
		assertEquals(View.VISIBLE, screen.shapeListLayout.getVisibility());
		screen.shapeList.getChildAt(0).performClick();
		Bitmap shape = shown(screen.stickerView);
		// The first shape leaves its corner transparent and its centre opaque.
		assertEquals(0, Color.alpha(shape.getPixel(0, 0)));
		assertEquals(255, Color.alpha(shape.getPixel(100, 100)));
		screen.findViewById(R.id.btncolor).performClick();
		int colour = CascadingTest.pickColour(8);
		CascadingTest.assertShadow(colour, screen.stickerView);

		screen.findViewById(R.id.btneffect).performClick();
		// Filter 4 must change the pixels; filter 0 must give back the very same bitmap object,
		// not a copy.
		CascadingTest.filter(screen.filterList, 4);
		assertNotEquals(Color.RED, shown(screen.touchImage).getPixel(10, 10));
		CascadingTest.filter(screen.filterList, 0);
		assertSame(SharedState.currentBitmap, shown(screen.touchImage));

		screen.findViewById(R.id.btnblur).performClick();
		PhotoBlenderTest.release(screen.blurSeekBar, 5);
		TestSupport.idle();
		assertFalse(background.sameAs(shown(screen.backgroundImage)));

		// Read again just before the album step, so assertNotSame checks that the sticker bitmap
		// is rebuilt after the picture changes, while the chosen colour is kept.
		shape = shown(screen.stickerView);
		screen.findViewById(R.id.btnalbumb).performClick();
		TestSupport.answer(screen, TestSupport.pickedPicture(120, 80));
		TestSupport.startNext(screen, PaperMyCropActivity.class).findViewById(R.id.Button_crop).performClick();
		TestSupport.answer(screen, null);
		TestSupport.idle();
		// The album pick is 120x80, and after the crop screen answers, the shown picture is 80
		// wide rather than the full 120.
		assertEquals(80, shown(screen.touchImage).getWidth());
		assertNotSame(shape, shown(screen.stickerView));
		CascadingTest.assertShadow(colour, screen.stickerView);

		screen.findViewById(R.id.imgnext).performClick();
		PaperInstaNextActivity next = TestSupport.startNext(screen, PaperInstaNextActivity.class);
		// The next screen shows the exact bitmap left in SharedState.editedBitmap, which is as
		// wide as the square screen's final layout.
		assertSame(SharedState.editedBitmap, shown(next.stickerView));
		assertEquals(screen.finalLayout.getWidth(), SharedState.editedBitmap.getWidth());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nextStepAddsStickerAndTextAndSaves() throws Exception {
		SharedState.editedBitmap = TestSupport.picture(240, 240);
		PaperInstaNextActivity next = Robolectric.buildActivity(PaperInstaNextActivity.class).setup().get();
		Bitmap before = drawn(next.stickerView);
		next.findViewById(R.id.btnsticker).performClick();
		// Written before answering, as the sticker picker would before returning RESULT_OK;
		// answer() returns the request, so its target class can be checked.
		SharedState.stickerFolder = "Sticker/Teddy";
		SharedState.stickerName = "teddy1.png";
		Intent asked = TestSupport.answer(next, new Intent());
		assertEquals(PaperStickerActivity.class.getName(), asked.getComponent().getClassName());
		assertFalse(before.sameAs(drawn(next.stickerView)));

		next.findViewById(R.id.btntext).performClick();
		SharedState.text = "Hello";
		SharedState.fontPath = "fontfile/DejaVuSerif.ttf";
		SharedState.textColor = Color.GREEN;
		asked = TestSupport.answer(next, new Intent());
		assertEquals(PaperEditTextActivity.class.getName(), asked.getComponent().getClassName());
		Bitmap withText = drawn(next.stickerView);
		int[] pixels = new int[240 * 240];
		withText.getPixels(pixels, 0, 240, 0, 0, 240, 240);
		// Only pixels exactly green are counted, and more than 20 of them show text drawn in the
		// chosen colour.
		assertTrue(Arrays.stream(pixels).filter(p -> p == Color.GREEN).count() > 20);

		// A blocked save must give the failure toast; a save that goes through must give the
		// success toast, with its exact trailing space, and a picture as wide as the sticker view.
		PhotoBlenderTest.saveBlocked(next.findViewById(R.id.btnsave));
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		Bitmap saved = PhotoBlenderTest.saved(next.findViewById(R.id.btnsave));
		assertEquals("Image Saved Successfully ", ShadowToast.getTextOfLatestToast());
		assertEquals(next.stickerView.getWidth(), saved.getWidth());
	}

	@Test
	public void shadowPicturesFitThePictureIntoTheGivenHeightAndWidth() {
		Bitmap picture = TestSupport.picture(200, 100);
		// The activities are only constructed, never set up, so just the helper methods run. Both
		// get height 50 and width 120. The 200x100 picture, halved to 100x50 and placed from x 10,
		// is red over x 10 to 59 and blue over x 60 to 109. Its shadow starts at x 18, so x 114
		// lies past the picture and inside the shadow.
		for (Bitmap shadowed : new Bitmap[] {
				Robolectric.buildActivity(PaperInstaSquareActivity.class).get().createShadowBitmap(picture, 50, 120, Color.BLACK, 5, 8, 10),
				Robolectric.buildActivity(PaperPhotoCascadingActivity.class).get().createBlurredShadow(picture, 50, 120, Color.BLACK, 5, 8, 10) }) {
			assertEquals(120, shadowed.getWidth());
			assertEquals(50, shadowed.getHeight());
			// Fitted at 100x50 from x 10, its shadow 8 px further right.
			assertEquals(Color.RED, shadowed.getPixel(15, 25));
			assertEquals(Color.BLUE, shadowed.getPixel(105, 25));
			assertTrue(Color.alpha(shadowed.getPixel(114, 30)) > 100);
		}
	}
}
