// Stand-in for Pollfish's Params as this app calls it.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;

public final class Params {
    public final String apiKey;
    public final PollfishSurveyNotAvailableListener surveyNotAvailableListener;
    public final PollfishUserNotEligibleListener userNotEligibleListener;

    Params(Builder builder) {
        this.apiKey = builder.apiKey;
        this.surveyNotAvailableListener = builder.surveyNotAvailableListener;
        this.userNotEligibleListener = builder.userNotEligibleListener;
    }

    public static final class Builder {
        private final String apiKey;
        private PollfishSurveyNotAvailableListener surveyNotAvailableListener;
        private PollfishUserNotEligibleListener userNotEligibleListener;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder requestUUID(String uuid) {
            // The UUID is dropped here, as are the release, reward and offerwall modes below,
            // while Pollfish's Params keeps them all.
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return this;
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            this.surveyNotAvailableListener = listener;
            return this;
        }

        public Builder pollfishUserNotEligibleListener(PollfishUserNotEligibleListener listener) {
            this.userNotEligibleListener = listener;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
