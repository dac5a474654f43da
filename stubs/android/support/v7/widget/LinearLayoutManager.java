// Stand-in for the support library's LinearLayoutManager: RecyclerView here is always one horizontal row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;

    public LinearLayoutManager(Context context) {
    }

    /** Does nothing: the row is always horizontal. */
    public void setOrientation(int orientation) {
    }
}
