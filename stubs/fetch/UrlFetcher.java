// Stand-in for Glide's HttpUrlFetcher (fetch.UrlFetcher) as this app's library code names it.
package fetch;

import model.UrlModel;

public class UrlFetcher {
    public UrlFetcher(UrlModel url, int timeout) {
    }

    /** Glide's DataSource of the fetched data. */
    public Object dataSource() {
        // A fixed string here, whereas Glide's HttpUrlFetcher returns the DataSource.REMOTE enum
        // constant.
        return "REMOTE";
    }
}
