// Stand-in for Glide's GlideUrl (model.UrlModel) as this app's library code names it.
package model;

public class UrlModel {
    private final String url;

    public UrlModel(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
