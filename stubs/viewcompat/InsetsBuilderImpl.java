// Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl as this app's dead library code names it: a plain declaration.
package viewcompat;

import graphics.InsetValues;

public class InsetsBuilderImpl {
    public void setSystemInsets(InsetValues insets) {
    }
}
