// Stand-in for the holder of Gson's LongSerializationPolicy.DEFAULT (renamed) as this app calls it.
package com.google.gson;

public final class v_2 {
    public static final t_2 DEFAULT = new t_2(LongSerializationPolicy.DEFAULT);

    private v_2() {}
}
