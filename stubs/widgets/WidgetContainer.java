// Stand-in for a ConstraintLayout widgets internal (ConstraintWidgetContainer) as this app's dead library code names it: a plain declaration.
package widgets;

import java.util.ArrayList;

public class WidgetContainer extends Widget {
    public int minWidth;
    public int minHeight;
    public int pass;
    public ArrayList<Widget> children = new ArrayList<>();
    public final Graph graph = new Graph();

    /**
     * Does nothing, where ConstraintLayout's container positions the children.
     */
    public void layout() {
    }

    public static class Graph {
        public boolean needsRebuild;
    }
}
