// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class y4_2 {
    public static void I(y4_2 owner, View view, FrameLayout.LayoutParams params) {
    }
}
