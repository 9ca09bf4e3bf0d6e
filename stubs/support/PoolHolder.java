// Stand-in for a merged library holder (Glide's write lock pool, AndroidX's font callback) as this app's dead library code names it: a plain declaration.
package support;

import base.SourceConfig;
import java.util.ArrayDeque;
import java.util.Queue;

public class PoolHolder {
    public final Queue<Object> items = new ArrayDeque<>();

    public PoolHolder(int kind) {
    }

    public PoolHolder(SourceConfig config, int kind) {
    }
}
