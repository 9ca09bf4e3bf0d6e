/*
 * Adapts http and https URIs to URL models: the string form of the URI is wrapped in a UrlModel
 * and handed to the delegate, which builds the actual load data.
 */
package app.network;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.LoadData;
import model.ModelLoader;
import model.UrlModel;

import options.Options;

public final class UriToUrlLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader delegate;

    public UriToUrlLoader(ModelLoader modelLoader) {
        this.delegate = modelLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        // Scheme matching is case-sensitive, and a URI without a scheme is rejected because the
        // set holds no null.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        return this.delegate.buildLoadData(new UrlModel(uri.toString()), width, height, options);
    }
}
