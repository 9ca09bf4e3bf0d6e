// Stand-in for Picasso as this app calls it: singleton the shared instance, HANDLER the main-thread handler;
// cancelRequest(view) cancels the view's request, enqueueAndSubmit(action) queues one.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;

public class Picasso {
    public static volatile Picasso singleton;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public final Context context;
    public final LruCache cache;
    public final Stats stats;
    public boolean indicatorsEnabled;
    public boolean loggingEnabled;
    private final Dispatcher dispatcher;
    private final WeakHashMap<ImageView, ImageViewAction> targets = new WeakHashMap<>();

    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, RequestTransformer transformer, Stats stats) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.stats = stats;
    }

    public void cancelRequest(ImageView target) {
        // This only forgets the view: the download keeps running, and complete then drops its
        // result, whereas Picasso also tells the dispatcher to cancel the work.
        targets.remove(target);
    }

    public void enqueueAndSubmit(ImageViewAction action) {
        targets.put(action.target, action);
        dispatcher.submit(action);
    }

    void complete(ImageViewAction action, Bitmap bitmap) {
        if (targets.get(action.target) != action) {
            return;
        }
        targets.remove(action.target);
        // A failed load leaves the view as it was, whereas Picasso would show the request's error
        // drawable if one was set.
        if (bitmap != null) {
            PicassoDrawable.setBitmap(action.target, context, bitmap, 2, false, indicatorsEnabled);
        }
    }

    /** Stand-in for Picasso.RequestTransformer as this app calls it. */
    public interface RequestTransformer {
        RequestTransformer IDENTITY = request -> request;

        Request transformRequest(Request request);
    }
}
