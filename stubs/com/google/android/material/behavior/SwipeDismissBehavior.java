// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior as this app's dead library code names it
// (d = swipe direction, f/g = alpha fractions, s = canSwipeDismissView).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int d = 2;
    public float f = 0f;
    public float g = 0.5f;

    public boolean s(View view) {
        return true;
    }
}
