// Stand-in for TapResearch's SurveyListener as this app calls it.
package com.tapr.sdk;

public interface SurveyListener {
    void onSurveyWallOpened();

    void onSurveyWallDismissed();
}
