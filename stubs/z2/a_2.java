// Stand-in for androidx.viewpager.widget.PagerAdapter under its renamed form z2.a_2, as this app calls it.
package z2;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** getCount */
    public abstract int c();

    /** instantiateItem */
    public abstract Object e(ViewGroup container, int position);

    /** isViewFromObject */
    public abstract boolean f(View view, Object object);
}
