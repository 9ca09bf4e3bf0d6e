// Stand-in for androidx.fragment.app.Fragment under its renamed form z_2, as this app calls it.
package androidx.fragment.app;

public class z_2 extends Fragment {
}
