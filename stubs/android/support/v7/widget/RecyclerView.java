// Stand-in for the support library's RecyclerView: a horizontally scrolling row holding one
// bound holder per item; notifyItemChanged binds that item's holder again.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends HorizontalScrollView {
    private final LinearLayout row;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Does nothing: the row is always horizontal. */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        row.removeAllViews();
        adapter.holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // This stub creates and binds a holder for every item at once, always with view type
            // 0, unlike RecyclerView, which binds only items in view and asks getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(row, 0);
            adapter.onBindViewHolder(holder, i);
            adapter.holders.add(holder);
            row.addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        private final List<ViewHolder> holders = new ArrayList<>();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyItemChanged(int position) {
            onBindViewHolder(holders.get(position), position);
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
