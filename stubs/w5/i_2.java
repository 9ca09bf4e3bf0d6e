// Stand-in for w5.i_2 as this app calls it: Picasso's memory cache (b, an LruCache of a seventh of the heap,
// counted in bytes) and, under the same name, Crashlytics' origin event logger (g), which keeps nothing.
package w5;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;

public class i_2 {
    public final LruCache<String, jc.n_2> b;

    public i_2(Context context) {
        b = new LruCache<String, jc.n_2>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7)) {
            @Override
            protected int sizeOf(String key, jc.n_2 value) {
                return value.a.getByteCount();
            }
        };
    }

    public void g(Bundle params) {
    }
}
