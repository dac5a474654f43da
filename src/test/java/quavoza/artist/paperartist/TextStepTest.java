/*
 * Tests the text step, which edits text, font and colour and, on done, writes all three to
 * SharedState and finishes with RESULT_OK. Back finishes with RESULT_CANCELED and writes nothing.
 */
package quavoza.artist.paperartist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import artist.adapter.SharedState;

@RunWith(RobolectricTestRunner.class)
public class TextStepTest {

	private PaperEditTextActivity step;

	@Before
	public void setUp() {
		// Static fields outlive a test, so they are reset before each activity is built; the back
		// test relies on text starting as null.
		SharedState.text = null;
		SharedState.fontPath = "fontfile/DejaVuSans.ttf";
		SharedState.textColor = Color.BLACK;
		step = Robolectric.buildActivity(PaperEditTextActivity.class).setup().get();
	}

	@Test
	public void textFontAndColourAreHandedBack() {
		EditText edit = step.findViewById(R.id.edittext);
		edit.setText("Hello");
		ListView fonts = step.findViewById(R.id.lvfont);
		// Two fonts are listed. Row 1 reads TEXT, and choosing it changes the typeface and later
		// hands back the serif font path.
		assertEquals(2, fonts.getAdapter().getCount());
		TextView row = (TextView) fonts.getAdapter().getView(1, null, fonts);
		assertEquals("TEXT", row.getText().toString());
		Typeface before = edit.getTypeface();
		fonts.performItemClick(row, 1, 1);
		assertNotEquals(before, edit.getTypeface());

		step.findViewById(R.id.btncolor).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		LinearLayout swatches = (LinearLayout) shadowOf(dialog).getView();
		// The dialog's view is the swatch row. Swatch i has hue 360*i/n, so swatch 4 is pure green
		// only with 12 swatches: 360*4/12 = 120 degrees.
		swatches.getChildAt(4).performClick();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the OK click left on the main looper before the colour is read.
		TestSupport.idle();
		assertEquals(Color.GREEN, edit.getCurrentTextColor());

		step.findViewById(R.id.btndone).performClick();
		assertEquals("Hello", SharedState.text);
		assertEquals("fontfile/DejaVuSerif.ttf", SharedState.fontPath);
		assertEquals(Color.GREEN, SharedState.textColor);
		assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
		assertTrue(step.isFinishing());
	}

	@Test
	public void backReturnsNoResult() {
		((EditText) step.findViewById(R.id.edittext)).setText("Hello");
		step.findViewById(R.id.imgback).performClick();
		assertTrue(step.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(step).getResultCode());
		assertEquals(null, SharedState.text);
	}
}
