/*
 * Drives PaperPhotoCascadingActivity through Robolectric. The tests cover the picture and cascade
 * shown on start, filters, shapes and border colour, the blur bar on a wide layout, touch
 * gestures, the album and crop round trip, and the move to PaperInstaNextActivity. The static
 * helpers tap views, build multi-finger MotionEvents and read back shown bitmaps. Every test
 * starts from setUp, which rewrites the static SharedState fields the screen reads before the
 * screen is built.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class CascadingTest {
	private PaperPhotoCascadingActivity screen;

	@Before
	public void setUp() {
		// SharedState is static, so each test sets sourceTag, noFilterSelected and a fresh 200x200
		// picture before the activity is built.
		TestSupport.runTasksInPlace();
		SharedState.sourceTag = "cascading";
		SharedState.noFilterSelected = false;
		SharedState.currentBitmap = TestSupport.picture(200, 200);
		screen = Robolectric.buildActivity(PaperPhotoCascadingActivity.class).setup().get();
		TestSupport.idle();
	}

	static Bitmap shown(ImageView view) {
		// Assumes the view's drawable is a BitmapDrawable; any other drawable fails the cast.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	static void filter(RecyclerView list, int position) {
		((ViewGroup) list.getChildAt(0)).getChildAt(position).findViewById(R.id.filter_root).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps a swatch of the colour dialog, then OK; gives the swatch's colour. */
	static int pickColour(int swatch) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		View view = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(swatch);
		view.performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		// The colour is read from the swatch's background, so callers need no fixed colour value.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** Checks that the shape's shadow, below right of it, has the colour. */
	static void assertShadow(int colour, ImageView view) {
		int shadow = shown(view).getPixel(170, 170);
		assertTrue(Color.alpha(shadow) > 20);
		// Masking with 0xFFFFFF compares red, green and blue only, so a shadow alpha below 255
		// still matches.
		assertEquals(colour & 0xFFFFFF, shadow & 0xFFFFFF);
	}

	static void touch(View view, int action, float... xy) {
		// xy holds x,y pairs, one per finger: four values make two pointers with ids 0 and 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Drags by (20,40), then spreads two fingers from 100 to 200 px apart while turning them 90 degrees. */
	static void dragAndPinch(ImageView view) {
		// Worked drag: moving from (10,10) to (30,50) is a shift of (20,40), so the image's origin
		// must land there.
		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 30, 50);
		touch(view, MotionEvent.ACTION_UP, 30, 50);
		float[] point = { 0, 0 };
		view.getImageMatrix().mapPoints(point);
		assertEquals(20, point[0], 0.01);
		assertEquals(40, point[1], 0.01);

		touch(view, MotionEvent.ACTION_DOWN, 100, 100);
		// The action carries pointer index 1 in its index bits, marking the second finger; the
		// fingers start 100 px apart on a horizontal line.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
		touch(view, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
		// The second finger moves to (100,300), so the fingers are 200 px apart on a vertical
		// line. A unit x vector must therefore map to (0,2), a doubling and a 90 degree turn.
		// mapVectors ignores translation, so the pivots don't affect this check.
		point = new float[] { 1, 0 };
		view.getImageMatrix().mapVectors(point);
		assertEquals(0, point[0], 0.01);
		assertEquals(2, point[1], 0.01);
	}

	@Test
	public void opensOnBlurredCascadeAndFiltersShapesAndBorderColourChangeIt() {
		assertSame(SharedState.currentBitmap, shown(screen.mainImage));
		Bitmap cascade = shown(screen.stickerView);
		// Drawn at the view's size over the blurred picture: red and blue mix at the middle.
		assertEquals(screen.stickerView.getWidth(), cascade.getWidth());
		int middle = cascade.getPixel(cascade.getWidth() / 2, cascade.getHeight() / 2);
		assertTrue(Color.red(middle) > 40 && Color.blue(middle) > 40);

		screen.findViewById(R.id.btneffect).performClick();
		assertEquals(View.VISIBLE, screen.filterLayout.getVisibility());
		// A tap on the already selected "none" row leaves the next filter working.
		filter(screen.rv, 0);
		filter(screen.rv, 2);
		assertNotEquals(Color.RED, shown(screen.mainImage).getPixel(10, 10));
		// Row 0 after a filter brings back the very currentBitmap object.
		filter(screen.rv, 0);
		assertSame(SharedState.currentBitmap, shown(screen.mainImage));

		screen.findViewById(R.id.btnshape).performClick();
		assertEquals(View.VISIBLE, screen.rightListLayout.getVisibility());
		screen.horizontalListView.getChildAt(0).performClick();
		Bitmap shape = shown(screen.shapeImage);
		assertEquals(0, Color.alpha(shape.getPixel(0, 0)));
		assertEquals(255, Color.alpha(shape.getPixel(100, 100)));
		// At the opening blur, two shapes still keep their own outlines.
		screen.horizontalListView.getChildAt(1).performClick();
		assertFalse(shape.sameAs(shown(screen.shapeImage)));
		screen.horizontalListView.getChildAt(0).performClick();
		screen.findViewById(R.id.btnbordercolor).performClick();
		// Swatch 4 is tapped while the first shape is shown, and its colour must reach that
		// shape's shadow.
		assertShadow(pickColour(4), screen.shapeImage);

		screen.findViewById(R.id.imgback).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cascadeCopiesKeepTheShapeOfAWideView() {
		screen.finalLayout.setLayoutParams(new LinearLayout.LayoutParams(300, 150));
		TestSupport.idle();
		// Red, with a blue band over its left tenth, drawn unblurred at the view's size.
		Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		Canvas band = new Canvas(picture);
		band.clipRect(0, 0, 30, 150);
		band.drawColor(Color.BLUE);
		SharedState.currentBitmap = picture;
		PhotoBlenderTest.release(screen.seekBarBlur, 0);
		TestSupport.idle();
		// A tenth of the 190 px copy is 19 px, so the band spans x 55 to 74, and y 75 lies between
		// 26 and 123, inside the copy.
		assertEquals(300, screen.stickerView.getWidth());
		// The smallest copy, 190x97 from (55,26), has its band from x 55 to 74.
		assertEquals(Color.BLUE, shown(screen.stickerView).getPixel(65, 75));
	}

	@Test
	public void blurBarTouchAlbumAndNext() throws Exception {
		Bitmap before = shown(screen.stickerView);
		screen.findViewById(R.id.btnblur).performClick();
		// Any blur change must redraw the cascade, so the shown bitmap differs from the one at
		// start.
		PhotoBlenderTest.release(screen.seekBarBlur, 5);
		TestSupport.idle();
		assertFalse(before.sameAs(shown(screen.stickerView)));

		dragAndPinch(screen.mainImage);

		screen.findViewById(R.id.btnalbumb).performClick();
		// A 120x80 pick goes through the crop screen; after the crop and an empty answer, the main
		// image must be 80 wide.
		TestSupport.answer(screen, TestSupport.pickedPicture(120, 80));
		TestSupport.startNext(screen, PaperMyCropActivity.class).findViewById(R.id.Button_crop).performClick();
		TestSupport.answer(screen, null);
		TestSupport.idle();
		assertEquals(80, shown(screen.mainImage).getWidth());

		screen.findViewById(R.id.imgnext).performClick();
		PaperInstaNextActivity next = TestSupport.startNext(screen, PaperInstaNextActivity.class);
		// Next hands the screen over through SharedState.editedBitmap, which is as wide as
		// finalLayout, and finishes this screen.
		assertSame(SharedState.editedBitmap, shown(next.stickerView));
		assertEquals(screen.finalLayout.getWidth(), SharedState.editedBitmap.getWidth());
		assertTrue(screen.isFinishing());
	}
}
