// Stand-in for com.google.android.material.tabs.TabLayout.Tab under the name tablayout.TabItem, as this app calls it
// (made by TabLayout.j(); position and icon are read by the tab listeners).
package tablayout;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabItem {
    public Drawable icon;
    public CharSequence text;
    public int position = -1;
    public TabLayout parent;
    public TextView view;

    public TabItem setText(CharSequence text) {
        this.text = text;
        updateView();
        return this;
    }

    public TabItem setIcon(int resId) {
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        icon = parent.getContext().getDrawable(resId);
        updateView();
        return this;
    }

    public void updateView() {
        if (view != null) {
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }
}
