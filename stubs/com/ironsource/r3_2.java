// Stand-in for an ironSource SDK internal as this app calls it (reached only from unused library code).
package com.ironsource;

public class r3_2 {
    public static class c {
        public static void c(r3_2 owner, String value, d_2 item) {
        }
    }

    public static class d_2 {
    }
}
