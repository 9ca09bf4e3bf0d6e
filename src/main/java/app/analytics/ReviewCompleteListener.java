/*
 * Handles the result of requesting an in-app review. On failure it sends the user to the store
 * page through RatingManager; on success it launches the review flow on the stored rating
 * activity.
 */
package app.analytics;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.dispatch.TaskCallback;

public final class ReviewCompleteListener implements OnCompleteListener {


        public final RatingManager manager;
        public final Activity activity;
        public final com.google.android.play.core.review.b_2 reviewManager;

        public ReviewCompleteListener(RatingManager manager, Activity activity, com.google.android.play.core.review.b_2 reviewManager) {
            this.manager = manager;
            this.activity = activity;
            this.reviewManager = reviewManager;
        }


        /**
         * The activity is the ratingActivity passed to showRatingPopup, so both the fallback store
         * page and the review flow open on it.
         */
        @Override
        public void onComplete(Task task) {
            RatingManager manager = this.manager;
            boolean successful = task.isSuccessful();
            Activity activity = this.activity;
            // Any failure, including the ReviewException set when the Play Store service is
            // missing, ends in openStorePage.
            if (!successful) {
                manager.openStorePage(activity);
            } else {
                AnalyticsManager.getInstance().logEvent(manager.getLogTag(), AnalyticsEvent.popUpGoogleRatingRequestSuccess);
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                // The ReviewInfo goes to launchReviewFlow with the rating activity. TaskCallback
                // mode 2 receives that task's completion.
                this.reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new TaskCallback(2, manager, activity));
            }
        }

    }
