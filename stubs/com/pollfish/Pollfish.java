// Stand-in for Pollfish as this app calls it: no survey is ever available, and the listener is told so.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;

public final class Pollfish {
    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        // Always reports no survey, where Pollfish would fetch one first.
        if (params.surveyNotAvailableListener != null) {
            new Handler(Looper.getMainLooper()).post(params.surveyNotAvailableListener::onPollfishSurveyNotAvailable);
        }
    }

    public static void show() {
    }
}
