/*
 * Process-wide singleton holding an enabled switch and a state number, plus a static method that
 * turns a status number into a queued DialogManager popup. The popup appears only when
 * DialogManager.showNextQueuedDialog runs, and that method drops the whole queue while enabled is
 * false.
 */
package app.analytics;

import android.app.Activity;

import com.syveza.fax.R;

import java.util.concurrent.Executors;

public final class FaxStatusIndicator {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static FaxStatusIndicator instance;
    public int state = 1;
    /**
     * Starts false; DialogManager.showNextQueuedDialog reads it and clears its queue instead of
     * showing anything while it stays false.
     */
    public boolean enabled = false;

    public FaxStatusIndicator() {
        Executors.newSingleThreadScheduledExecutor();
    }

    public static FaxStatusIndicator getInstance() {
        if (instance == null) {
            synchronized (FaxStatusIndicator.class) {
                if (instance == null) {
                    instance = new FaxStatusIndicator();
                }
            }
        }
        return instance;
    }

    /**
     * Uses the state argument, not the instance field. Values 1 to 9 each pick their own numbered
     * title and content pair, and any other value, e.g. 0, 12 or -1, falls to pair 10.
     */
    public static void showStatusIndicator(Activity context, int state) {
        switch (state) {
            case 1:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_1, context, R.string.fax_status_indicator_content_1);
                break;
            case 2:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_2, context, R.string.fax_status_indicator_content_2);
                break;
            case 3:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_3, context, R.string.fax_status_indicator_content_3);
                break;
            case 4:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_4, context, R.string.fax_status_indicator_content_4);
                break;
            case 5:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_5, context, R.string.fax_status_indicator_content_5);
                break;
            case 6:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_6, context, R.string.fax_status_indicator_content_6);
                break;
            case 7:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_7, context, R.string.fax_status_indicator_content_7);
                break;
            case 8:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_8, context, R.string.fax_status_indicator_content_8);
                break;
            case 9:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_9, context, R.string.fax_status_indicator_content_9);
                break;
            default:
                DialogManager.getInstance().enqueueDialog(R.string.fax_status_indicator_title_10, context, R.string.fax_status_indicator_content_10);
                break;
        }
    }
}
