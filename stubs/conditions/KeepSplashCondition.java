// Stand-in for the merged splash-screen condition conditions.KeepSplashCondition (int kind) as this app calls it; kind 11
// (the splash screen's own) waits on nothing, so it is ready at once.
package conditions;

import splash.Listener;

public final class KeepSplashCondition implements Listener {
    public final int kind;

    public KeepSplashCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
