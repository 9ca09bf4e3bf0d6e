// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (engine.DialogCallback) as this app's library code names it.
package engine;

import fetch.UrlFetcher;

public interface DialogCallback {
    void onFetchFailed(Object key, Exception e, UrlFetcher fetcher, Object dataSource);

    void onFetchReady(Object key, Object data, UrlFetcher fetcher, Object dataSource, Object attemptedKey);

    void reschedule();
}
