/*
 * Shows a timed, estimated send progress for one fax: doInBackground counts one step per second,
 * 180 steps per recipient, and publishes a percentage that onProgressUpdate writes into the bar
 * and a status text on the UI thread. The static lastProgress carries the latest value across task
 * instances, so a new task starts its bar where the last one stopped.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syveza.fax.R;
import com.syveza.fax.models.Fax;
import com.syveza.fax.views.FaxViewer;
import core.AppContextHolder;
import app.network.TaggedWrapper;

public final class FaxSendProgressTask extends AsyncTask<Void, Integer, Void> {
  public static int lastProgress = 0;

  public FaxSendProgressTask(Fax fax,
                             TextView textView, Context context, ProgressBar progressBar, TaggedWrapper listenerRef) {
    this.fax = fax;
    this.textView = textView;
    this.progressBar = progressBar;
    this.listener = listenerRef;
    this.context = context;
    FaxStatusIndicator.getInstance().enabled = true;
  };

  public final Context context;
  public final Fax fax;
  public TextView textView;
  public final TaggedWrapper listener;
  public ProgressBar progressBar;
  public int progress = 0;
  /**
   * Checked once per step, after the one-second sleep, so a cancel takes effect within about a
   * second.
   */
  public boolean cancelled = false;

  @Override
  public final Void doInBackground(Void... voids) {
    // Simulated progress: 180 one-second steps per recipient, capped at 99%.
    int max = fax.recipients.size() * 180;

    if (progressBar != null) {
      progressBar.setProgress(lastProgress);
    }

    // With no recipients max is 0, so the loop never runs and the division below is never reached.
    for (int i = 0; i < max; i++) {
      if (i > 0) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      if (cancelled) {
        break;
      }

      // With one recipient max is 180: step 0 gives 100/180 = 0, step 1 gives 1, and the last step
      // would give 100 but is held at 99.
      progress = Math.min((100 * (i + 1)) / max, 99);
      publishProgress(progress);
    }

    return null;
  }

  @Override
  public final void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
    lastProgress = values[0];
    if (textView == null || progressBar == null) return;

    Activity activity = AppContextHolder.instance.getCurrentActivity();
    if (activity instanceof FaxViewer) {
      textView.setText(context.getString(R.string.sending_to, PhoneNumberUtils.formatNumber(fax.fileName), values[0]));
    } else {
      textView.setText(context.getString(R.string.inbox_item_stats, values[0]));
    }
    progressBar.setProgress(values[0]);
  }
}
