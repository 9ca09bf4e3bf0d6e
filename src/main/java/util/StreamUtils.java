/*
 * Fail-fast helpers that turn a missing cursor column or a null argument into an exception naming
 * what was missing.
 */
package util;

import android.database.Cursor;

import java.util.Arrays;

/** Static helpers: Room's column lookup and a null check. */
public final class StreamUtils {
    private StreamUtils() {}

    /** The index of the named column; throws when the cursor lacks it. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // Cursor.getColumnIndex returns -1 for an absent column. The message then lists the
        // columns the cursor does have, for example "column 'x' does not exist. Available columns:
        // [_id, name]".
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                    + Arrays.toString(cursor.getColumnNames()));
        }
        return index;
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }
}
