package artist.adapter;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final FilterAdapter adapter;
	private final int position;

	FilterClickListener(FilterAdapter filterAdapter, int position) {
		this.adapter=filterAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectedIndex != position) {
			// Set for position 0 only when it is newly selected, so the listener clears it at once.
			if(position==0)
				SharedState.noFilterSelected = true;
			int oldSelectedIndex = adapter.selectedIndex;
			adapter.selectedIndex = position;
			// Both the old and new rows rebind so the frame moves. Clicking the current selection
			// does nothing, and the listener must be set before any other row is clicked.
			adapter.notifyItemChanged(oldSelectedIndex);
			adapter.notifyItemChanged(position);
			adapter.listener.onFilterSelected(position);
		}
	}
}
