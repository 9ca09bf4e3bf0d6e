package app.fax.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.ironsource.rr;
import com.squareup.picasso.PicassoProvider;
import com.syveza.fax.models.Fax;

import java.util.ArrayList;

import jc.a0_2;
import jc.b0_2;
import jc.c0_2;
import jc.f0_2;
import jc.i0;
import jc.w_2;
import jc.x_2;
import jc.z_2;

/**
 * Page count comes from pageUrls; a page is loaded from its URL or else from pagePaths at the same
 * position.
 */
public final class FaxPageAdapter extends PagerAdapter {
    public final ArrayList pageUrls;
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
        // A non-empty URL wins. Otherwise pagePaths is used if it reaches this position, and
        // failing both an empty PhotoView is still added.
        if (position < pageUrls.size() && !((String) pageUrls.get(position)).isEmpty()) {
            Context context = container.getContext();
            com.bumptech.glide.h_2 requestBuilder = com.bumptech.glide.b_2.c(context).c(context);
            String pageUrl = (String) pageUrls.get(position);
            com.bumptech.glide.g_2 requestLoader = new com.bumptech.glide.g_2(requestBuilder.a, requestBuilder, Drawable.class, requestBuilder.b);
            requestLoader.F = pageUrl;
            requestLoader.H = true;
            requestLoader.t(photoView);
        } else if (position < pagePaths.size()) {
            // lazily create the shared image loader
            if (w_2.m == null) {
                synchronized (w_2.class) {
                    // Checked again under the class lock so that two threads cannot both create
                    // the shared loader. It throws if PicassoProvider has no context yet.
                    if (w_2.m == null) {
                        Context providerContext = PicassoProvider.a;
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        jc.t_2 downloader = new jc.t_2(applicationContext);
                        w5.i_2 memoryCache = new w5.i_2(applicationContext);
                        z_2 executor = new z_2();
                        androidx.work.o_2 transformer = jc.v_2.F0;
                        f0_2 loaderStats = new f0_2(memoryCache);
                        jc.i_2 dispatcher = new jc.i_2(applicationContext, executor, w_2.l, downloader, memoryCache, loaderStats);
                        w_2.m = new w_2(applicationContext, dispatcher, memoryCache, transformer, loaderStats);
                    }
                }
            }
            w_2 loader = w_2.m;
            String pagePath = (String) pagePaths.get(position);
            c0_2 requestCreator;
            // A null path makes a request with no uri; a blank path throws instead.
            if (pagePath == null) {
                requestCreator = new c0_2(loader, null);
            } else {
                if (pagePath.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(pagePath);
                requestCreator = new c0_2(loader, uri);
            }
            long startTime = System.nanoTime();
            // The view and the shared key builder are only touched on the main thread; any other
            // thread throws.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                throw new IllegalStateException("Method call should happen from the main thread.");
            }
            a0_2 requestData = requestCreator.b;
            if (requestData.a == null && requestData.b == 0) {
                // nothing to load: clear the view
                requestCreator.a.a(photoView);
                photoView.setImageDrawable(null);
                if (photoView.getDrawable() instanceof Animatable) {
                    ((Animatable) photoView.getDrawable()).start();
                }
            } else {
                int requestId = c0_2.c.getAndIncrement();
                a0_2 requestBuilderData = requestCreator.b;
                if (requestBuilderData.d == 0) {
                    requestBuilderData.d = 2;
                }
                Uri uri;
                int resourceId;
                b0_2 request = new b0_2(uri = requestBuilderData.a, resourceId = requestBuilderData.b, 0, 0, requestBuilderData.c, requestBuilderData.d);
                request.a = requestId;
                request.b = startTime;
                if (requestCreator.a.k) {
                    i0.d("Main", "created", request.d(), request.toString());
                }
                // build the memory cache key
                StringBuilder keyBuilder = i0.a;
                // The key is the uri, or the resource id when there is no uri, then a newline; uri
                // "a/b" gives "a/b\n".
                if (uri != null) {
                    String uriString = uri.toString();
                    keyBuilder.ensureCapacity(uriString.length() + 50);
                    keyBuilder.append(uriString);
                } else {
                    keyBuilder.ensureCapacity(50);
                    keyBuilder.append(resourceId);
                }
                keyBuilder.append('\n');
                if (request.a()) {
                    keyBuilder.append("resize:");
                    keyBuilder.append(0);
                    keyBuilder.append('x');
                    keyBuilder.append(0);
                    keyBuilder.append('\n');
                }
                String cacheKey = keyBuilder.toString();
                // i0.a is one shared builder, so it is emptied after each use; the main-thread
                // check keeps uses from overlapping.
                keyBuilder.setLength(0);
                w_2 requestLoader = requestCreator.a;
                jc.n_2 cached = (jc.n_2) ((LruCache) requestLoader.e.b).get(cacheKey);
                Bitmap bitmap;
                if (cached != null) {
                    bitmap = cached.a;
                } else {
                    bitmap = null;
                }
                f0_2 stats = requestLoader.f;
                if (bitmap != null) {
                    stats.b.sendEmptyMessage(0);
                } else {
                    stats.b.sendEmptyMessage(1);
                }
                if (bitmap != null) {
                    requestCreator.a.a(photoView);
                    w_2 owner = requestCreator.a;
                    x_2.a(photoView, owner.c, bitmap, 1, false, owner.j);
                    if (requestCreator.a.k) {
                        i0.d("Main", "completed", request.d(), "from ".concat(rr.C(1)));
                    }
                } else {
                    // On a miss the view is cleared first, then an action keyed by cacheKey is
                    // queued to fill it.
                    photoView.setImageDrawable(null);
                    if (photoView.getDrawable() instanceof Animatable) {
                        ((Animatable) photoView.getDrawable()).start();
                    }
                    jc.l_2 action = new jc.l_2(requestCreator.a, photoView, request, cacheKey);
                    requestCreator.a.c(action);
                }
            }
        }
        // The view is added in every case and returned as the page's key for isViewFromObject.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page is identified by its view itself.
        return view == object;
    }
}
