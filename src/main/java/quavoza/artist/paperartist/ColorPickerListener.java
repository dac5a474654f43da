/*
 * Picker value callback whose body ignores every selected colour.
 */
package quavoza.artist.paperartist;

class ColorPickerListener implements com.color.picker.ValueListener {
	final PaperInstaSquareActivity activity;

	ColorPickerListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(int color) {

	}
}
