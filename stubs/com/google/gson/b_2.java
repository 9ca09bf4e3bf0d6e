// Stand-in for Gson's FieldNamingStrategy (renamed) as this app calls it.
package com.google.gson;

public interface b_2 extends FieldNamingStrategy {
}
