// Stand-in for a ConstraintLayout widgets internal (ConstraintWidget) as this app's dead library code names it: a plain declaration.
package widgets;

public class Widget {
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefault = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
