// Stand-in for AndroidX's Insets (androidx.core.graphics) as this app's dead library code names it: a plain declaration.
package graphics;

/**
 * Both factories drop their arguments and return an empty object, unlike AndroidX Insets, which
 * keeps the four values.
 */
public class InsetValues {
    public static InsetValues fromPlatform(android.graphics.Insets insets) {
        return new InsetValues();
    }

    public static InsetValues of(int left, int top, int right, int bottom) {
        return new InsetValues();
    }
}
