/*
 * Tests the scrapbook screen. A picture cropped from home or picked as a background is shown
 * blurred, a seek bar sets the blur, and textures or a colour can replace the background. Album
 * photos, stickers and text are drawn on top before saving. The static helpers shown, render,
 * count and answerFrom are reused by the editor and crop tests. Expected blurs are computed with
 * GPUImage's Gaussian blur at the screen's blur size, so pictures are compared exactly with sameAs
 * rather than within a tolerance.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.SharedState;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

@RunWith(RobolectricTestRunner.class)
public class ScrapBookTest {

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
	}

	static Bitmap shown(ImageView view) {
		// Returns only the bitmap of the view's own drawable; overlays the view draws on top are
		// left out, which is what render is for.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static Bitmap render(View view) {
		// Draws the view, overlays included, into a bitmap of its laid-out size; a view not yet
		// laid out has width 0, and createBitmap throws on that.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Counts exact ARGB matches only, so anti-aliased edges of the colour are not counted.
	 */
	static int count(Bitmap b, int color) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++)
				n += b.getPixel(x, y) == color ? 1 : 0;
		return n;
	}

	/** The picture as the blur bar at this progress should show it: blur size progress * 6 / 100. */
	static Bitmap blurred(Bitmap picture, int progress) {
		GPUImageGaussianBlurFilter blur = new GPUImageGaussianBlurFilter();
		// Progress 30 gives a size of 30*6/100f = 1.8, and 100 gives 6.0.
		blur.setBlurSize(progress * 6 / 100f);
		GPUImage gpu = new GPUImage(null);
		gpu.setFilter(blur);
		return gpu.getBitmapWithFilterApplied(picture);
	}

	/** Answers the last request with RESULT_OK, checking the screen it asked for. */
	static void answerFrom(Activity activity, Class<?> screen, Intent data) {
		assertEquals(screen.getName(), TestSupport.answer(activity, data).getComponent().getClassName());
	}

	@Test
	public void homePickOpensBlurredAndBackgroundBlurBarAndTexturesChangeIt() throws Exception {
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btnscrap).performClick();
		TestSupport.answer(home, TestSupport.pickedPicture(300, 200));
		PaperMyCropActivity crop = TestSupport.startNext(home, PaperMyCropActivity.class);
		crop.findViewById(R.id.Button_crop).performClick();
		PaperScrapBookActivity scrap = TestSupport.startNext(crop, PaperScrapBookActivity.class);
		// On arrival the cropped picture is blurred at the full bar position of 100.
		assertTrue(blurred(SharedState.currentBitmap, 100).sameAs(shown(scrap.stickerView)));

		scrap.findViewById(R.id.btnbg).performClick();
		TestSupport.answer(scrap, TestSupport.pickedPicture(120, 80));
		crop = TestSupport.startNext(scrap, PaperMyCropActivity.class);
		crop.findViewById(R.id.Button_crop).performClick();
		// The background crop answers the scrapbook with RESULT_OK, and the new picture is again
		// shown blurred at 100.
		answerFrom(scrap, PaperMyCropActivity.class, null);
		TestSupport.idle();
		assertTrue(blurred(SharedState.currentBitmap, 100).sameAs(shown(scrap.stickerView)));

		scrap.findViewById(R.id.btnblur).performClick();
		SeekBar bar = scrap.findViewById(R.id.seekbarBlur);
		// Each step must change the picture and equal the blur at that progress; progress 0 gives
		// a blur size of 0.
		for (int progress : new int[] { 0, 5, 30 }) {
			Bitmap before = shown(scrap.stickerView);
			bar.setProgress(progress);
			shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
			TestSupport.idle();
			assertFalse(before.sameAs(shown(scrap.stickerView)));
			assertTrue(blurred(SharedState.currentBitmap, progress).sameAs(shown(scrap.stickerView)));
		}

		// Texture entry 1 shows texture/texture02.jpg unblurred, replacing the background.
		scrap.findViewById(R.id.btntexture).performClick();
		ViewGroup textures = scrap.findViewById(R.id.hlv);
		assertEquals(View.VISIBLE, ((View) textures.getParent()).getVisibility());
		textures.getChildAt(1).performClick();
		Bitmap texture = BitmapFactory.decodeStream(scrap.getAssets().open("texture/texture02.jpg"));
		assertTrue(texture.sameAs(shown(scrap.stickerView)));
	}

	@Test
	public void colourAlbumStickerTextThenSaveAndBack() throws Exception {
		SharedState.currentBitmap = TestSupport.picture(100, 100);
		PaperScrapBookActivity scrap = Robolectric.buildActivity(PaperScrapBookActivity.class).setup().get();

		scrap.findViewById(R.id.btncolor).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((ViewGroup) shadowOf(dialog).getView()).getChildAt(4).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		// The colour becomes the view's background, and its bitmap is cleared.
		assertEquals(Color.GREEN, ((ColorDrawable) scrap.stickerView.getBackground()).getColor());
		assertNull(shown(scrap.stickerView));

		scrap.findViewById(R.id.btnalbumb).performClick();
		TestSupport.answer(scrap, TestSupport.pickedPicture(60, 60));
		// The 60x60 album photo lies over the middle of the green background: green at a corner,
		// and its red and blue halves on either side of the middle.
		Bitmap view = render(scrap.stickerView);
		int mid = view.getWidth() / 2;
		assertEquals(Color.GREEN, view.getPixel(5, 5));
		assertEquals(Color.RED, view.getPixel(mid - 10, mid));
		assertEquals(Color.BLUE, view.getPixel(mid + 10, mid));

		SharedState.stickerFolder = "Sticker/Teddy";
		SharedState.stickerName = "teddy1.png";
		scrap.findViewById(R.id.btnsticker).performClick();
		answerFrom(scrap, PaperStickerActivity.class, null);
		// Render is used rather than shown, because stickers are drawn by the view on top of its
		// bitmap.
		assertFalse(view.sameAs(render(scrap.stickerView)));

		SharedState.text = "Hi\nthere";
		SharedState.textColor = Color.MAGENTA;
		SharedState.fontPath = "fontfile/DejaVuSerif.ttf";
		scrap.findViewById(R.id.btntext).performClick();
		answerFrom(scrap, PaperEditTextActivity.class, null);
		// More than 20 magenta pixels show that the two-line text was drawn.
		assertTrue(count(render(scrap.stickerView), Color.MAGENTA) > 20);

		// Clears the intents started earlier (the sticker and text screens), so the null check
		// below sees only what the blocked save starts.
		shadowOf(scrap).clearNextStartedActivities();
		PhotoBlenderTest.saveBlocked(scrap.findViewById(R.id.imgsave));
		assertEquals("Photo not saved.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scrap).getNextStartedActivity());
		Bitmap saved = PhotoBlenderTest.saved(scrap.findViewById(R.id.imgsave));
		assertEquals("Photo Saved.", ShadowToast.getTextOfLatestToast());
		// The saved JPEG keeps the green background at (5,5); channel ranges are checked because
		// JPEG shifts exact values.
		assertTrue(Color.green(saved.getPixel(5, 5)) > 200 && Color.red(saved.getPixel(5, 5)) < 50);
		Intent next = shadowOf(scrap).getNextStartedActivity();
		assertEquals(PaperMainActivity.class.getName(), next.getComponent().getClassName());
		// A successful save returns to home with CLEAR_TOP set, so the screens above home are
		// removed.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		scrap.findViewById(R.id.imgback).performClick();
		assertTrue(scrap.isFinishing());
	}
}
