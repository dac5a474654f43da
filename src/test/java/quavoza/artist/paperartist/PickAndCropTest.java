/*
 * Checks the crop screen shared by the features. It covers rotating in both directions, the
 * cascading feature's square crop from home, and returning a crop to the photo editor as an
 * activity result. It also checks that a crop abandoned in the blender does not leave its 7:10
 * frame for the next feature. Every path passes the cropped picture on through
 * SharedState.currentBitmap.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest {

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
	}

	@Test
	public void homePickIsRotatedCroppedSquareAndHandedToCascading() throws Exception {
		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btncascading).performClick();
		TestSupport.answer(home, TestSupport.pickedPicture(300, 200));
		PaperMyCropActivity crop = TestSupport.startNext(home, PaperMyCropActivity.class);

		// Turning the 300x200 pick right gives 200x300, and its red left half moves to the top, so
		// (100,10) is red.
		crop.findViewById(R.id.Button_right).performClick();
		Bitmap turned = crop.cropView.getBitmap();
		assertEquals(200, turned.getWidth());
		assertEquals(300, turned.getHeight());
		// The red left half is now on top.
		assertEquals(Color.RED, turned.getPixel(100, 10));
		// Turning left undoes it, putting red on the left again at (10,100).
		crop.findViewById(R.id.Button_left).performClick();
		assertEquals(Color.RED, crop.cropView.getBitmap().getPixel(10, 100));

		// Cascading crops square on the short side: 200 gives 200x200.
		crop.findViewById(R.id.Button_crop).performClick();
		assertEquals(200, SharedState.currentBitmap.getWidth());
		assertEquals(200, SharedState.currentBitmap.getHeight());
		assertTrue(crop.isFinishing());
		TestSupport.startNext(crop, PaperPhotoCascadingActivity.class);
	}

	@Test
	public void editorAlbumPickReturnsCropToTheEditor() throws Exception {
		// Set before the editor's album pick; the crop then returns RESULT_OK to the editor, as
		// checked below.
		SharedState.sourceTag = "editor";
		SharedState.currentBitmap = TestSupport.picture(100, 100);
		PaperPhotoEditorActivity editor = Robolectric.buildActivity(PaperPhotoEditorActivity.class).setup().get();
		editor.findViewById(R.id.btnalbumb).performClick();
		TestSupport.answer(editor, TestSupport.pickedPicture(120, 80));

		PaperMyCropActivity crop = TestSupport.startNext(editor, PaperMyCropActivity.class);
		crop.findViewById(R.id.Button_crop).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// From the 120x80 pick the editor's crop has width 80, the short side.
		assertEquals(80, SharedState.currentBitmap.getWidth());
		TestSupport.answer(editor, null);
		assertTrue(SharedState.currentBitmap.sameAs(ScrapBookTest.shown(editor.stickerView)));
	}

	@Test
	public void backgroundCropLeftInTheBlenderDoesNotFrameTheNextFeature() throws Exception {
		// The blender's gallery pick is taken to the crop screen and left with back, without
		// cropping.
		PaperPhotoBlenderActivity blender = Robolectric.buildActivity(PaperPhotoBlenderActivity.class).setup().get();
		blender.findViewById(R.id.btnbg).performClick();
		blender.popupWindow.getContentView().findViewById(R.id.llgallery).performClick();
		TestSupport.answer(blender, TestSupport.pickedPicture(300, 200));
		TestSupport.startNext(blender, PaperMyCropActivity.class).onBackPressed();

		PaperMainActivity home = Robolectric.buildActivity(PaperMainActivity.class).setup().get();
		home.findViewById(R.id.btnartist).performClick();
		TestSupport.answer(home, TestSupport.pickedPicture(300, 200));
		TestSupport.startNext(home, PaperMyCropActivity.class).findViewById(R.id.Button_crop).performClick();
		// A later artist crop still gives the full width of 300, not the blender's 7:10 width of
		// 140.
		assertEquals(300, SharedState.currentBitmap.getWidth());
	}
}
