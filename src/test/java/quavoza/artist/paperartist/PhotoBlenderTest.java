/*
 * Exercises the photo blender screen reached from home. Backgrounds come from the bundled list,
 * the gallery or the camera, and each is cropped to a 7:10 frame. Photo stickers get a feathered
 * border and an opacity from two seek bars, and the screen can save. Helpers open the background
 * popup, drive the shared crop screen and answer its result, and release a seek bar as a finished
 * drag. The static save helpers are reused by other screens' tests: one fills the app folder with
 * empty files so only one name is free, the other blocks the folder with a plain file so the write
 * fails.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class PhotoBlenderTest {
	/**
	 * Opened from home's blender button before each test, so its start-up runs as a user would
	 * reach it.
	 */
	private PaperPhotoBlenderActivity blender;

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btnblender).performClick();
		blender = TestSupport.startNext(home, PaperPhotoBlenderActivity.class);
	}

	private Bitmap shown() {
		// The view's own drawable, which holds the background here.
		return ((BitmapDrawable) blender.stickerView.getDrawable()).getBitmap();
	}

	private Bitmap sticker() {
		// The drawable of the currently selected sticker, the one the adjust bars act on.
		return ((BitmapDrawable) blender.stickerView.getCurruntDrawablr()).getBitmap();
	}

	/**
	 * The popup must close once an entry is chosen.
	 */
	private void popup(int entry) {
		blender.findViewById(R.id.btnbg).performClick();
		assertTrue(blender.popupWindow.isShowing());
		blender.popupWindow.getContentView().findViewById(entry).performClick();
		assertFalse(blender.popupWindow.isShowing());
	}

	/** Answers the crop that the blender started, after cropping there. */
	private void crop() {
		// The crop screen was started for a result, so after its crop button the blender is
		// answered with no data; the cropped bitmap comes back through SharedState.currentBitmap.
		TestSupport.startNext(blender, PaperMyCropActivity.class).findViewById(R.id.Button_crop).performClick();
		TestSupport.answer(blender, null);
	}

	private void addForeground(int width, int height) throws Exception {
		blender.findViewById(R.id.btnphoto).performClick();
		TestSupport.answer(blender, TestSupport.pickedPicture(width, height));
		crop();
	}

	static void release(SeekBar bar, int progress) {
		// setProgress alone is not enough, because the screen acts on onStopTrackingTouch; the
		// listener is called as when a finger lifts.
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void backgroundsFromListGalleryAndCameraCroppedAt7To10() throws Exception {
		popup(R.id.llpredesign);
		assertEquals(View.VISIBLE, blender.listView.getVisibility());
		// Clicking row 1 shows that row's asset under background/, unchanged, as the background.
		blender.listView.getChildAt(1).performClick();
		String name = (String) blender.listView.getAdapter().getItem(1);
		assertTrue(shown().sameAs(BitmapFactory.decodeStream(blender.getAssets().open("background/" + name))));

		popup(R.id.llgallery);
		TestSupport.answer(blender, TestSupport.pickedPicture(300, 200));
		crop();
		// For the 300x200 gallery pick the height of 200 is kept and the width becomes 200*7/10 =
		// 140.
		assertEquals(140, shown().getWidth());
		assertEquals(200, shown().getHeight());

		popup(R.id.llcamera);
		// The camera path reads the file named in SharedState.cameraFile, so a 200x400 picture is
		// written there before answering.
		TestSupport.pictureFile(SharedState.cameraFile, 200, 400);
		TestSupport.answer(blender, null);
		crop();
		// For the 200x400 camera picture the width of 200 is kept and the height becomes 200*10/7
		// = 285 after truncation.
		assertEquals(200, shown().getWidth());
		assertEquals(285, shown().getHeight());
	}

	@Test
	public void foregroundIsFeatheredAndAdjustBarsRedrawItOnRelease() throws Exception {
		addForeground(200, 100);
		Bitmap fg = sticker();
		// Free crop: the whole picture; border 5 feathers it by 20 px.
		assertEquals(100, fg.getHeight());
		// The corner is fully transparent, and the centre keeps the picture's red.
		assertEquals(0, Color.alpha(fg.getPixel(0, 0)), 4);
		assertEquals(0xFF0000, fg.getPixel(50, 50) & 0xFFFFFF);

		blender.findViewById(R.id.btnadjust).performClick();
		assertEquals(View.VISIBLE, blender.seekLayout.getVisibility());
		// Opacity 50 gives alpha 255*50/100 = 127 in the middle; the feathered corner stays at 0.
		release(blender.opacitySeek, 50);
		assertEquals(127, Color.alpha(sticker().getPixel(50, 50)), 4);
		assertEquals(0, Color.alpha(sticker().getPixel(0, 0)), 4);
		// Border 0 removes the feathering, so the corner takes the same alpha of 127 as the
		// middle.
		release(blender.borderSeek, 0);
		assertEquals(127, Color.alpha(sticker().getPixel(0, 0)), 4);
		blender.findViewById(R.id.btnadjust).performClick();
		assertEquals(View.GONE, blender.seekLayout.getVisibility());

		blender.findViewById(R.id.btnadjust).performClick();
		// The first back press closes the open adjust panel instead of leaving; only the second
		// finishes the screen.
		blender.findViewById(R.id.imgback).performClick();
		assertEquals(View.GONE, blender.seekLayout.getVisibility());
		assertFalse(blender.isFinishing());
		blender.findViewById(R.id.imgback).performClick();
		assertTrue(blender.isFinishing());
	}

	@Test
	public void eachStickerKeepsItsOwnOpacityAndBorder() throws Exception {
		addForeground(200, 100);
		blender.findViewById(R.id.btnadjust).performClick();
		release(blender.borderSeek, 0);
		// A photo added with the border bar at 0 is not feathered.
		addForeground(120, 90);
		assertEquals(255, Color.alpha(sticker().getPixel(0, 0)));
		// Moving the border bar re-feathers only the selected sticker, which is the newest one.
		release(blender.borderSeek, 6);
		assertEquals(0, Color.alpha(sticker().getPixel(0, 0)), 4);

		// Select the first, larger sticker where the second doesn't cover it.
		CascadingTest.touch(blender.stickerView, MotionEvent.ACTION_DOWN, 3, 120);
		// Opacity 40 on the first sticker gives alpha 255*40/100 = 102.
		release(blender.opacitySeek, 40);
		assertEquals(200, sticker().getWidth());
		// Its border was set to 0 before the second photo came, so the corner and the middle share
		// alpha 102; the second sticker's border of 6 did not carry over.
		assertEquals(102, Color.alpha(sticker().getPixel(0, 0)), 4);
		assertEquals(102, Color.alpha(sticker().getPixel(100, 50)), 4);
	}

	/**
	 * Clicks the save button while earlier, empty saves hold every name but Image-7.jpg in the
	 * app's folder, and gives the picture written there. The earlier saves must stay as they were.
	 */
	static Bitmap saved(View save) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Paper Artist");
		dir.mkdirs();
		// Names Image-0 to Image-9999 except Image-7 are taken by empty files, so the only free
		// name in that range is Image-7.jpg.
		for (int n = 0; n < 10000; n++)
			if (n != 7)
				new File(dir, "Image-" + n + ".jpg").createNewFile();
		save.performClick();
		TestSupport.idle();
		File file = new File(dir, "Image-7.jpg");
		// Only Image-7.jpg may hold bytes; every earlier empty file must still be empty, so
		// nothing was overwritten.
		for (File earlier : dir.listFiles())
			assertEquals(earlier.getName(), earlier.equals(file), earlier.length() > 0);
		return BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
	}

	/** Clicks the save button while a plain file takes the app folder's name, so nothing can be written. */
	static void saveBlocked(View save) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Paper Artist");
		// The assertion needs the name to be free; the file is deleted afterwards so that later
		// saves can create the folder.
		assertTrue(dir.createNewFile());
		save.performClick();
		TestSupport.idle();
		assertTrue(dir.delete());
	}

	@Test
	public void saveWritesThePictureAndLeaves() throws Exception {
		Bitmap picture = saved(blender.findViewById(R.id.btnsave));
		assertEquals("Photo Saved.", ShadowToast.getTextOfLatestToast());
		// The saved picture has the sticker container's width.
		assertEquals(blender.stickerContainer.getWidth(), picture.getWidth());
		assertTrue(blender.isFinishing());
	}
}
