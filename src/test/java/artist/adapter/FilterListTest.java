/*
 * Checks FilterAdapter's rows against the filter_thumb assets and its selection rules, using a
 * RecyclerView whose first child holds every row. Each row i must have a thumbnail named with a
 * two-digit index prefix that contains its label, must have the colour FilterResources gives for
 * i, and must show a selection frame only on row 0. Clicks then check that the listener and
 * SharedState.noFilterSelected change only on real changes of selection.
 */
package artist.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quavoza.artist.paperartist.R;

@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

	/**
	 * Gives the visibility of the selection frame in the row at position.
	 */
	static int frame(ViewGroup row, int position) {
		return row.getChildAt(position).findViewById(R.id.filter_thumb_selected).getVisibility();
	}

	@Test
	public void filterRowsLabelColourAndSelectionRules() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String[] thumbs = context.getAssets().list("filter_thumb");
		FilterAdapter adapter = new FilterAdapter(context, thumbs);
		List<Integer> selected = new ArrayList<>();
		adapter.setOnFilterSelectedListener(selected::add);
		RecyclerView list = new RecyclerView(context, null);
		list.setAdapter(adapter);
		ViewGroup row = (ViewGroup) list.getChildAt(0);

		for (int i = 0; i < thumbs.length; i++) {
			TextView name = row.getChildAt(i).findViewById(R.id.filter_thumb_name);
			String label = name.getText().toString().toLowerCase().replace(" ", "");
			// For i = 3 the name must start with 03_ and contain the label lower-cased with its
			// spaces removed.
			assertTrue(thumbs[i] + " / " + label, thumbs[i].startsWith(String.format("%02d_", i)) && thumbs[i].contains(label));
			assertEquals(context.getColor(FilterResources.getFilterColor(i)), ((ColorDrawable) name.getBackground()).getColor());
			assertEquals(i == 0 ? View.VISIBLE : View.GONE, frame(row, i));
		}
		assertEquals(R.color.filter_color_grey_light, FilterResources.getFilterColor(40));
		assertEquals(R.string.filter_none, FilterResources.getFilterName(40));

		SharedState.noFilterSelected = false;
		row.getChildAt(0).performClick();
		// Row 0 starts selected, so tapping it reports nothing and leaves the flag false.
		assertTrue(selected.isEmpty());
		assertFalse(SharedState.noFilterSelected);
		row.getChildAt(3).performClick();
		// The second tap on row 3, which is now selected, must not report again.
		row.getChildAt(3).performClick();
		assertEquals(Arrays.asList(3), selected);
		assertEquals(View.GONE, frame(row, 0));
		assertEquals(View.VISIBLE, frame(row, 3));
		row.getChildAt(0).performClick();
		assertEquals(Arrays.asList(3, 0), selected);
		assertTrue(SharedState.noFilterSelected);
		assertEquals(View.VISIBLE, frame(row, 0));
		assertEquals(View.GONE, frame(row, 3));
		// Reset because SharedState fields are static and outlive this test.
		SharedState.noFilterSelected = false;
	}
}
