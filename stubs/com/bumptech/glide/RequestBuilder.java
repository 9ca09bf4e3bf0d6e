// Stand-in for Glide's RequestBuilder as this app calls it (the model and its listeners; apply, into): decodes the model (http(s) URL, content/file URI or file path) on a background thread with BitmapFactory
// and delivers the bitmap on the main thread, to listeners first (one returning true stops the delivery).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder<T> extends BaseRequestOptions {
    /**
     * No memory or disk cache sits in front of these threads, so every load fetches and decodes
     * again; Glide caches both.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static OkHttpClient http;

    public Object model;
    public boolean isModelSet;
    public List requestListeners;
    private final Context context;
    private final Class<T> resourceClass;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    /**
     * Copies only the transformations; Glide's apply merges every option, such as placeholders and
     * sizes.
     */
    public RequestBuilder<T> apply(BaseRequestOptions options) {
        transformations.addAll(options.transformations);
        return this;
    }

    public RequestBuilder<T> load(String model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public <Y extends CustomTarget<T>> Y into(Y target) {
        return into(target, this, com.bumptech.glide.util.Executors.mainThreadExecutor());
    }

    /**
     * Does not clear an earlier request on the same target, as Glide does, so a slower earlier
     * load can still arrive after a newer one.
     */
    public <Y extends CustomTarget<T>> Y into(Y target, BaseRequestOptions options, Executor callbackExecutor) {
        Object model = this.model;
        List listeners = requestListeners == null ? new ArrayList() : new ArrayList(requestListeners);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = options.transform(decode(context, model));
            } catch (Exception e) {
                error = e;
            }
            Bitmap result = bitmap;
            Exception failure = error;
            callbackExecutor.execute(() -> deliver(target, listeners, model, result, failure));
        });
        return target;
    }

    @SuppressWarnings("unchecked")
    private void deliver(CustomTarget<T> target, List listeners, Object model, Bitmap bitmap, Exception error) {
        T resource = bitmap == null ? null : resourceClass == Bitmap.class ? (T) bitmap
                : (T) new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
        // Stops at the first listener that returns true, so later listeners are never called;
        // Glide calls them all before leaving the target untouched.
        for (Object l : listeners) {
            if (l instanceof RequestListener) {
                RequestListener<T> listener = (RequestListener<T>) l;
                boolean handled = resource == null ? listener.onLoadFailed(error, model, target, true)
                        : listener.onResourceReady(resource, model, target, true);
                if (handled) {
                    return;
                }
            }
        }
        if (resource == null) {
            target.onLoadFailed(null);
        } else {
            target.onResourceReady(resource, null);
        }
    }

    /** Loads the model into the view; a failed load leaves the view empty. */
    public void into(ImageView view) {
        // Listeners are not called on this path, and the bitmap is decoded at full size rather
        // than fitted to the view as Glide does.
        Object model = this.model;
        LOADER.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = transform(decode(context, model));
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            com.bumptech.glide.util.Executors.mainThreadExecutor().execute(() -> view.setImageBitmap(result));
        });
    }

    /** Decodes an http(s) URL, a content/file/resource URI, a File or a file path; throws when nothing decodes. */
    public static Bitmap decode(Context context, Object model) throws IOException {
        Bitmap bitmap;
        if (model instanceof File) {
            bitmap = decodeFile(((File) model).getPath());
        } else if (model == null) {
            throw new IOException("No model to load");
        } else {
            String s = model.toString();
            Uri uri = Uri.parse(s);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                synchronized (RequestBuilder.class) {
                    if (http == null) {
                        http = new OkHttpClient();
                    }
                }
                try (Response response = http.newCall(new Request.Builder().url(s).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + s);
                    }
                    byte[] bytes = body.bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } else if (scheme == null) {
                bitmap = decodeFile(s);
            } else {
                try (InputStream in = new BufferedInputStream(context.getContentResolver().openInputStream(uri))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return bitmap;
    }

    private static Bitmap decodeFile(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
