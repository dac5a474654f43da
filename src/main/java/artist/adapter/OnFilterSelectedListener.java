/*
 * Called with the position of a newly selected filter item.
 */
package artist.adapter;

public interface OnFilterSelectedListener {
	void onFilterSelected(int position);
}
