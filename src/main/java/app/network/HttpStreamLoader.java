/*
 * Builds load requests for URL models, each fetched with a timeout read from the request options.
 * When a ModelCache is supplied, buildLoadData first looks the URL up in the cache's LRU map, so
 * equal URLs reuse the instance stored first, and it stores the URL when it is new.
 */
package app.network;

import java.util.ArrayDeque;

import caching.ModelCache;

import fetch.UrlFetcher;

import lru.LruCache;

import model.LoadData;
import model.ModelKey;
import model.ModelLoader;
import model.UrlModel;

import options.Option;
import options.Options;

public final class HttpStreamLoader implements ModelLoader {
    public static final Option TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final ModelCache cache;

    public HttpStreamLoader(ModelCache modelCache) {
        this.cache = modelCache;
    }

    @Override
    public final boolean handles(Object obj) {
        // Accepts every model; buildLoadData then casts it to UrlModel.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        UrlModel url = (UrlModel) obj;
        ModelCache modelCache = this.cache;
        if (modelCache != null) {
            // The pooled key serves only for this lookup and goes back to the pool right after, so
            // the put below obtains a fresh key rather than one another caller may take from the
            // pool.
            ModelKey key = ModelKey.obtain(url);
            LruCache lruCache = (LruCache) modelCache.cache;
            Object cached;
            synchronized (lruCache) {
                cached = lruCache.map.get(key);
            }
            ArrayDeque pool = ModelKey.POOL;
            synchronized (pool) {
                pool.offer(key);
            }
            UrlModel cachedUrl = (UrlModel) cached;
            if (cachedUrl == null) {
                lruCache.put(ModelKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        // The fetcher gets the possibly cached URL instance and the TIMEOUT value from this
        // request's options.
        return new LoadData(url, new UrlFetcher(url, ((Integer) options.get(TIMEOUT)).intValue()));
    }
}
