// Stand-in for TapResearch's TRPlacement as this app calls it.
package com.tapr.sdk;

public final class TRPlacement {
    public static final int PLACEMENT_CODE_SDK_NOT_READY = -1;

    private final String identifier;
    private final int code;

    TRPlacement(String identifier, int code) {
        this.identifier = identifier;
        this.code = code;
    }

    public String getPlacementIdentifier() {
        return identifier;
    }

    public int getPlacementCode() {
        return code;
    }

    /**
     * No survey wall is ever available here, and showSurveyWall never opens one or calls its
     * listener.
     */
    public boolean isSurveyWallAvailable() {
        return false;
    }

    public void showSurveyWall(SurveyListener listener) {
    }
}
