/*
 * Supplies one zoomable PhotoView per page of a single fax to a ViewPager. A page loads from
 * pageUrls through Glide when that entry exists and is non-empty, otherwise from pagePaths through
 * Picasso. The Picasso request is built inline: the shared Picasso instance is created on first
 * use, a memory-cache key is built, a cached bitmap is shown at once and a miss is queued as an
 * asynchronous ImageViewAction. The page count comes from pageUrls alone, so pagePaths entries
 * beyond that size are never shown. The Picasso path must run on the main thread.
 */
package app.fax.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.ironsource.rr;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.ImageViewAction;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Stats;
import com.squareup.picasso.Utils;
import com.syveza.fax.models.Fax;

import java.util.ArrayList;

public final class FaxPageAdapter extends PagerAdapter {
    /**
     * Taken from the fax's recipients list; its size is the page count and its entries are the
     * first choice of image source.
     */
    public final ArrayList pageUrls;
    /**
     * Taken from the fax's pageUrls list; used only for pages whose pageUrls entry is empty.
     */
    public final ArrayList pagePaths;

    public FaxPageAdapter(Fax faxData) {
        this.pageUrls = faxData.recipients;
        this.pagePaths = faxData.pageUrls;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return pageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext(), null);
        // An empty string in pageUrls falls through to the pagePaths branch.
        if (position < pageUrls.size() && !((String) pageUrls.get(position)).isEmpty()) {
            Context context = container.getContext();
            RequestManager requestManager = Glide.getRetriever(context).get(context);
            String pageUrl = (String) pageUrls.get(position);
            // The builder is set up by hand, so isModelSet has to be set to true as load() would
            // do, otherwise into() rejects the request.
            RequestBuilder requestLoader = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            requestLoader.model = pageUrl;
            requestLoader.isModelSet = true;
            requestLoader.into(photoView);
        } else if (position < pagePaths.size()) {
            // lazily create the shared image loader
            if (Picasso.singleton == null) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from each creating an instance.
                synchronized (Picasso.class) {
                    if (Picasso.singleton == null) {
                        Context providerContext = PicassoProvider.context;
                        // Without the PicassoProvider context no instance can be built, so
                        // creating the page fails with IllegalStateException.
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        // Downloader, cache, executor and dispatcher are all built on the
                        // application context, so the singleton holds that rather than the pager's
                        // context.
                        Context applicationContext = providerContext.getApplicationContext();
                        OkHttp3Downloader downloader = new OkHttp3Downloader(applicationContext);
                        LruCache memoryCache = new LruCache(applicationContext);
                        PicassoExecutorService executor = new PicassoExecutorService();
                        Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                        Stats loaderStats = new Stats(memoryCache);
                        Dispatcher dispatcher = new Dispatcher(applicationContext, executor, Picasso.HANDLER, downloader, memoryCache, loaderStats);
                        Picasso.singleton = new Picasso(applicationContext, dispatcher, memoryCache, transformer, loaderStats);
                    }
                }
            }
            Picasso loader = Picasso.singleton;
            String pagePath = (String) pagePaths.get(position);
            RequestCreator requestCreator;
            // A null path gives a request with no URI, which later takes the nothing-to-load
            // branch; a blank path instead throws IllegalArgumentException.
            if (pagePath == null) {
                requestCreator = new RequestCreator(loader, null);
            } else {
                if (pagePath.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(pagePath);
                requestCreator = new RequestCreator(loader, uri);
            }
            long startTime = System.nanoTime();
            // Timing starts before this check; off the main thread no page is created and
            // IllegalStateException is thrown.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                throw new IllegalStateException("Method call should happen from the main thread.");
            }
            Request.Builder requestData = requestCreator.data;
            if (requestData.uri == null && requestData.resourceId == 0) {
                // nothing to load: clear the view
                requestCreator.picasso.cancelRequest(photoView);
                photoView.setImageDrawable(null);
                if (photoView.getDrawable() instanceof Animatable) {
                    ((Animatable) photoView.getDrawable()).start();
                }
            } else {
                int requestId = RequestCreator.nextId.getAndIncrement();
                Request.Builder requestBuilderData = requestCreator.data;
                // A priority of 0 is replaced by 2 before the Request is built.
                if (requestBuilderData.priority == 0) {
                    requestBuilderData.priority = 2;
                }
                Uri uri;
                int resourceId;
                // Target width and height are both passed as 0.
                Request request = new Request(uri = requestBuilderData.uri, resourceId = requestBuilderData.resourceId, 0, 0, requestBuilderData.config, requestBuilderData.priority);
                request.id = requestId;
                request.started = startTime;
                if (requestCreator.picasso.loggingEnabled) {
                    Utils.log("Main", "created", request.logId(), request.toString());
                }
                // build the memory cache key
                StringBuilder keyBuilder = Utils.MAIN_THREAD_KEY_BUILDER;
                if (uri != null) {
                    String uriString = uri.toString();
                    keyBuilder.ensureCapacity(uriString.length() + 50);
                    keyBuilder.append(uriString);
                } else {
                    keyBuilder.ensureCapacity(50);
                    keyBuilder.append(resourceId);
                }
                keyBuilder.append('\n');
                if (request.hasSize()) {
                    keyBuilder.append("resize:");
                    keyBuilder.append(0);
                    keyBuilder.append('x');
                    keyBuilder.append(0);
                    keyBuilder.append('\n');
                }
                String cacheKey = keyBuilder.toString();
                // MAIN_THREAD_KEY_BUILDER is one shared builder, so it is emptied after each use; the main-thread
                // check keeps uses from overlapping.
                keyBuilder.setLength(0);
                Picasso requestLoader = requestCreator.picasso;
                // Reads the backing map of the loader's LruCache directly with the key just built.
                LruCache.BitmapAndSize cached = requestLoader.cache.cache.get(cacheKey);
                Bitmap bitmap;
                if (cached != null) {
                    bitmap = cached.bitmap;
                } else {
                    bitmap = null;
                }
                Stats stats = requestLoader.stats;
                // The stats handler receives message 0 when a bitmap was found and 1 when it was
                // not.
                if (bitmap != null) {
                    stats.handler.sendEmptyMessage(0);
                } else {
                    stats.handler.sendEmptyMessage(1);
                }
                if (bitmap != null) {
                    // On a hit, any pending request for this view is cancelled first so it cannot
                    // later replace the cached bitmap.
                    requestCreator.picasso.cancelRequest(photoView);
                    Picasso owner = requestCreator.picasso;
                    PicassoDrawable.setBitmap(photoView, owner.context, bitmap, 1, false, owner.indicatorsEnabled);
                    if (requestCreator.picasso.loggingEnabled) {
                        Utils.log("Main", "completed", request.logId(), "from ".concat(rr.C(1)));
                    }
                } else {
                    // On a miss the view is cleared, and an ImageViewAction carrying the request
                    // and cache key is handed to Picasso, which fills the view when the load
                    // finishes.
                    photoView.setImageDrawable(null);
                    if (photoView.getDrawable() instanceof Animatable) {
                        ((Animatable) photoView.getDrawable()).start();
                    }
                    ImageViewAction action = new ImageViewAction(requestCreator.picasso, photoView, request, cacheKey);
                    requestCreator.picasso.enqueueAndSubmit(action);
                }
            }
        }
        // The view is added in every case and returned as the page's key for isViewFromObject.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // True only when view is the PhotoView that instantiateItem returned for that page.
        return view == object;
    }
}
