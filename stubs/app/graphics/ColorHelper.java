// Stand-in for androidx.core.content.ContextCompat under the name app.graphics.ColorHelper, as this app calls it.
package app.graphics;

public final class ColorHelper extends androidx.core.content.ContextCompat {
    private ColorHelper() {}
}
