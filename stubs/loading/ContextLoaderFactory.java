// Stand-in for Glide's QMediaStoreUriLoader.Factory (loading.ContextLoaderFactory) as this app's library code names it.
package loading;

import android.content.Context;

public class ContextLoaderFactory {
    public ContextLoaderFactory(Context context, Class dataClass) {
    }
}
