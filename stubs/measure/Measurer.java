// Stand-in for a ConstraintLayout measure internal (BasicMeasure.Measurer) as this app's dead library code names it: a plain declaration.
package measure;

import widgets.Widget;

public interface Measurer {
    void measure(Widget widget, Measure measure);
}
