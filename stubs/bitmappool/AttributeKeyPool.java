// Stand-in for Glide's AttributeStrategy.KeyPool (bitmappool.AttributeKeyPool) as this app's library code names it.
package bitmappool;

import base.BaseKeyPool;

public class AttributeKeyPool extends BaseKeyPool {
    public AttributeKeyPool(int kind) {
    }

    @Override
    public Object obtain() {
        // Never reuses keys; Glide's pool hands back offered ones.
        return new BitmapKey();
    }
}
