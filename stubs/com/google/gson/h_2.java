// Stand-in for Gson's FieldNamingPolicy (renamed) as this app calls it; hands on to the real policy.
package com.google.gson;

import java.lang.reflect.Field;

public enum h_2 implements b_2 {
    IDENTITY(FieldNamingPolicy.IDENTITY);

    private final FieldNamingPolicy policy;

    h_2(FieldNamingPolicy policy) {
        this.policy = policy;
    }

    @Override
    public String translateName(Field f) {
        return policy.translateName(f);
    }
}
