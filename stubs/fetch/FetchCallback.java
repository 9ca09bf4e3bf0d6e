// Stand-in for Glide's DataFetcher.DataCallback (fetch.FetchCallback) as this app's library code names it.
package fetch;

public interface FetchCallback {
    void onResourceReady(Object data);

    void onLoadFailed(Exception e);
}
