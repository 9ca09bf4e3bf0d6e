// Stand-in for Glide's ModelLoader.LoadData as the source generator reads it (model.LoadRequest) as this app's library code names it.
package model;

import fetch.UrlFetcher;

public class LoadRequest {
    public final Object sourceKey;
    public final UrlFetcher fetcher;

    public LoadRequest(Object sourceKey, UrlFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
