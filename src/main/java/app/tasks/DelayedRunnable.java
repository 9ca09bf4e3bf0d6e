/*
 * Carries an int, a kind and an owner into a Runnable. run casts the owner to the type its kind
 * expects, so a mismatched owner throws ClassCastException.
 */
package app.tasks;

import app.analytics.FaxSendProgressTask;
import app.fax.sendtab.InboxTabFragment;
import app.fax.sendtab.MainTabSelectionListener;

/**
 * Runnable of small UI jobs, picked by kind: 2 redraw the inbox row at value (the viewer came back
 * with a change), 3 resume the send progress at value once the inbox has an activity, 5 show the
 * main tab at index value.
 */
public final class DelayedRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object owner;

    public DelayedRunnable(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                InboxTabFragment fragment = (InboxTabFragment) owner;
                // The adapter may not exist yet, and then there is no row to redraw.
                if (fragment.adapter != null) {
                    // The range (value, 1) redraws just the one row at position value.
                    fragment.adapter.notifyItemRangeChanged(value, 1);
                }
                return;
            }
            case 3:
                // Only stores value in the shared static field of FaxSendProgressTask.
                FaxSendProgressTask.lastProgress = value;
                return;
            case 5:
                ((MainTabSelectionListener) owner).tab.viewPager.setCurrentItem(value);
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
