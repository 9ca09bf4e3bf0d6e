package androidx.recyclerview.widget;

/**
 * A compiler-merged holder in this package; kind 2 is the inbox's display state: b the id of the
 * last delivered fax announced, c the display mode ("page" when the inbox is shown on its own
 * page, empty inside the main tabs).
 */
public final class c_2 {
    public final int kind;
    public long b;
    public String c = "";

    public c_2(int kind) {
        this.kind = kind;
    }
}
