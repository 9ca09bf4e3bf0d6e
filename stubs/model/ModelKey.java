// Stand-in for Glide's ModelCache.ModelKey (model.ModelKey) as this app's library code names it.
package model;

import java.util.ArrayDeque;

public class ModelKey {
    public static final ArrayDeque POOL = new ArrayDeque();

    public static ModelKey obtain(Object model) {
        return new ModelKey();
    }
}
