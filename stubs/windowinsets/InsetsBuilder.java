// Stand-in for AndroidX's WindowInsetsCompat.Builder as this app's dead library code names it: a plain declaration.
package windowinsets;

import viewcompat.InsetsBuilderImpl;
import viewcompat.WindowInsetsState;

public class InsetsBuilder {
    public final InsetsBuilderImpl impl = new InsetsBuilderImpl();
    private final WindowInsetsState insets;

    public InsetsBuilder(WindowInsetsState insets) {
        this.insets = insets;
    }

    /**
     * Ignores values set through impl, unlike AndroidX.
     */
    public WindowInsetsState build() {
        return insets;
    }
}
