// Stand-in for Glide's SourceGenerator (engine.SourceLoader) as this app's library code names it.
package engine;

import model.LoadRequest;

public class SourceLoader {
    /** Glide's DecodeHelper, as far as its disk cache strategy. */
    public static class Helper {
        public CacheStrategy cacheStrategy;
    }

    /** Glide's DiskCacheStrategy. */
    public interface CacheStrategy {
        boolean isCacheable(Object dataSource);
    }

    public volatile LoadRequest activeRequest;
    public Object originalKey;
    public DialogCallback callback;
    public Helper helper;
    public Object dataToCache;
}
