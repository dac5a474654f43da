/*
 * Tests the sticker picker, which fills its grid from the asset folder named in
 * SharedState.stickerFolder and refills it as a category button changes that folder. A tap on a
 * sticker writes its name to SharedState and finishes with RESULT_OK; back finishes with
 * RESULT_CANCELED.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {

	private PaperStickerActivity picker;
	private GridView grid;

	@Before
	public void setUp() {
		TestSupport.runTasksInPlace();
		// Set before setup, because the picker reads the folder while it is created.
		SharedState.stickerFolder = "Sticker/Food";
		picker = Robolectric.buildActivity(PaperStickerActivity.class).setup().get();
		TestSupport.idle();
		grid = picker.findViewById(R.id.gvsticker);
	}

	/**
	 * Reads every grid item through the adapter as a file name; the cast fails if an item is not a
	 * String.
	 */
	private List<String> shown() {
		ListAdapter adapter = grid.getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add((String) adapter.getItem(i));
		}
		return names;
	}

	@Test
	public void categoriesFillGridAndTapPicksSticker() throws Exception {
		assertEquals(List.of("food1.png", "food2.png"), shown());
		int[] buttons = { R.id.imgtag, R.id.imgs2 };
		String[] folders = { "tag", "Animal" };
		// Each button must both store its folder and show exactly that asset folder's listing, in
		// the order AssetManager.list gives it. The loop ends on Animal.
		for (int i = 0; i < buttons.length; i++) {
			picker.findViewById(buttons[i]).performClick();
			TestSupport.idle();
			assertEquals("Sticker/" + folders[i], SharedState.stickerFolder);
			assertEquals(Arrays.asList(picker.getAssets().list("Sticker/" + folders[i])), shown());
		}
		// Taps position 1, the second sticker of the Animal folder.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		assertEquals("animal2.png", SharedState.stickerName);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void backReturnsNoResult() {
		picker.findViewById(R.id.imgback).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
