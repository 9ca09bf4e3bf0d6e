/*
 * run is empty, so posting this task takes one executor turn and reports nothing.
 */
package tasks;

/**
 * Run on the social SDK's executor (kind 7) to report the app's activation for an app id; that
 * SDK is not rebuilt here and keeps nothing, so there is nothing to send.
 */
public final class IndexedRunnable implements Runnable {
    public final String appId;
    public final int kind;

    public IndexedRunnable(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
