// Stand-in for Glide's ModelLoader.LoadData (model.LoadData) as this app's library code names it.
package model;

import fetch.UrlFetcher;

public class LoadData extends LoadRequest {
    public LoadData(UrlModel sourceKey, UrlFetcher fetcher) {
        super(sourceKey, fetcher);
    }
}
