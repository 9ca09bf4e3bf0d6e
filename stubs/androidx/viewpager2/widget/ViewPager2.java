// Stand-in for androidx.viewpager2.widget.ViewPager2 as this app calls it: a pager over the same page adapters as ViewPager.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ViewPager2 extends ViewPager {
    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
