// Stand-in for Play Core's ReviewInfo as this app calls it.
package com.google.android.play.core.review;

public class ReviewInfo {
}
