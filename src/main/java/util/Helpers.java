/*
 * Thin static helpers: the column lookup forwards to StreamUtils, and requireNonNull returns its
 * argument so the call can be chained.
 */
package util;

import android.database.Cursor;

/** Static helpers: Room's column lookup and Glide's null check. */
public final class Helpers {
    private Helpers() {}

    public static int columnIndexOrThrow(Cursor cursor, String name) {
        return StreamUtils.getColumnIndexOrThrow(cursor, name);
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        return value;
    }
}
