// Stand-in for Facebook bolts' Task as this app calls it (reached only from unused library code).
package com.facebook.bolts;

import com.facebook.h_2;

public class j_2 {
    public static volatile h_2 h;
}
