/*
 * run only clears the Welcome page's firstRun flag, so later checks of that flag treat the first
 * run as over.
 */
package runnables;

import com.syveza.fax.Welcome;

/** Posted 2 s after the Welcome page starts (kind 29): the first run is over, so the splash may go. */
public final class DelayedRunnable implements Runnable {
    public final Welcome welcome;
    public final int kind;

    public DelayedRunnable(Welcome welcome, int kind) {
        this.welcome = welcome;
        this.kind = kind;
    }

    @Override
    public void run() {
        welcome.firstRun = false;
    }
}
