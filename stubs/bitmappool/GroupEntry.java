// Stand-in for Glide's GroupedLinkedMap.LinkedEntry (bitmappool.GroupEntry) as this app's library code names it.
package bitmappool;

import java.util.List;

public class GroupEntry {
    public final Object key;
    public List<Object> values;
    public GroupEntry prev = this;
    public GroupEntry next = this;

    public GroupEntry(Object key) {
        this.key = key;
    }
}
