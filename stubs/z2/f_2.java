// Stand-in for androidx.viewpager.widget.ViewPager.OnPageChangeListener under its renamed form z2.f_2, as this app calls it.
package z2;

public interface f_2 {
    /** Scroll state changed. */
    void a(int state);

    /** Page selected. */
    void b(int position);

    /** Page scrolled. */
    void c(int position, float positionOffset);
}
