// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

public class e6 {
    public static void b(e6 owner, uf_2 a, cd_2 b) {
    }
}
