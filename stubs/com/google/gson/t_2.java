// Stand-in for Gson's LongSerializationPolicy (renamed) as this app calls it; holds the real policy.
package com.google.gson;

public final class t_2 {
    public final LongSerializationPolicy policy;

    public t_2(LongSerializationPolicy policy) {
        this.policy = policy;
    }
}
