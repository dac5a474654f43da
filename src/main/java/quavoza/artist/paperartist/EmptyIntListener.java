/*
 * Value listener for the colour picker whose onValueSelected ignores the value it gets.
 */
package quavoza.artist.paperartist;

class EmptyIntListener implements
		com.color.picker.ValueListener {
	final PaperPhotoCascadingActivity activity;

	EmptyIntListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void onValueSelected(int value) {

	}
}
