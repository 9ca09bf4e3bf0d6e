/*
 * Glide listener for one page image of the Send tab. On failure it logs the reason under the Send
 * tab's tag and shows it as a short toast. On success it does nothing. It never consumes the
 * event, so Glide still notifies the target either way.
 */
package app.fax.sendtab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

import app.analytics.AnalyticsEvent;
import app.analytics.LogTag;

/** Follows the load of a page image of a fax being loaded into the Send tab; a failure is logged and shown. */
public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final SendTab sendTab;
    public final Activity activity;

    public ImageLoadListener(SendTab sendTab, Activity activity) {
        this.sendTab = sendTab;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(Exception e, Object model, CustomTarget<Bitmap> target, boolean isFirstResource) {
        // Glide may pass a null exception. In that case the model, the requested source, is shown
        // instead of a message.
        String message = e == null ? String.valueOf(model) : e.getMessage();
        SendTab.analytics.logEventWithLabel(LogTag.sendTab, AnalyticsEvent.loadImageFromUrl, "Load failed: " + message);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Returning false lets Glide go on to the target's own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, CustomTarget<Bitmap> target, boolean isFirstResource) {
        // False lets Glide deliver the bitmap to the target, where ImageTarget adds the page.
        return false;
    }
}
