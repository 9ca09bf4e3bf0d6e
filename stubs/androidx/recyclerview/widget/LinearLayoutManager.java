// Stand-in for androidx.recyclerview.widget.LinearLayoutManager as this app calls it (the orientation of its RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Extends nothing here; the real class is a RecyclerView.LayoutManager.
 */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
