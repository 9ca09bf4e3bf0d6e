// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its renamed form r1_2 (a = itemView; c, d, e =
// the adapter, layout and binding positions), as this app calls it.
package androidx.recyclerview.widget;

import android.view.View;

public class r1_2 {
    public final View a;
    int position = -1;
    int viewType;

    public r1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.a = itemView;
    }

    public final int c() {
        return position;
    }

    public final int d() {
        return position;
    }

    public final int e() {
        return position;
    }
}
