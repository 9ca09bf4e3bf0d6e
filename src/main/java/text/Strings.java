/*
 * Uses Java concatenation: concat("id", 5) returns "id5", and a null on either side is written as
 * "null".
 */
package text;

/** String concatenation. */
public final class Strings {
    private Strings() {}

    public static String concat(String a, Object b) {
        return a + b;
    }
}
