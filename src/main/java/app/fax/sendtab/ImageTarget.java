/*
 * Glide target for one downloaded page. When the bitmap arrives, it is added to the Send tab's
 * attachment adapter with its source URL as both the uri and the URL, plus a thumbnail scaled from
 * it.
 */
package app.fax.sendtab;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.net.URL;

import app.util.AppUtils;

/** Receives a page image downloaded from its URL and adds it to the Send tab's pages. */
public final class ImageTarget extends CustomTarget<Bitmap> {
    public final SendTab sendTab;
    public final URL url;

    public ImageTarget(SendTab sendTab, URL url) {
        this.sendTab = sendTab;
        this.url = url;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The fragment may have detached during the download. Without a context there is nothing
        // to scale with, so the bitmap is dropped.
        if (sendTab.getContext() == null) {
            return;
        }
        sendTab.attachmentAdapter.addAttachment(Uri.parse(url.toString()), url, resource,
                AppUtils.scaleToThumbnail(sendTab.getContext(), resource));
    }

    /**
     * Holds no reference to the bitmap, so there is nothing to release here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
