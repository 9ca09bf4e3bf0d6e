// Stand-in for Play Core's ReviewManager implementation as this app calls it: a review flow ends without a review.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.review.ReviewClient;

public final class b_2 {
    public final ReviewClient a;

    public b_2(ReviewClient client) {
        this.a = client;
    }

    /** Launches the review flow, which closes at once. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return Tasks.forResult(null);
    }
}
