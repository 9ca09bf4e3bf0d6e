// Stand-in for Pollfish's PollfishSurveyNotAvailableListener as this app calls it.
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
