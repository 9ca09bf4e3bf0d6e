// Stand-in for Glide under its renamed name (com.bumptech.glide.b_2) as this app calls it; the work is in Glide.
package com.bumptech.glide;

public class b_2 extends Glide {
}
