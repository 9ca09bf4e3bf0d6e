/*
 * Plain mutable holder tagged with an int kind. Its fields start at zero and the empty string
 * until a caller sets them.
 */
package androidx.recyclerview.widget;

/**
 * A holder picked by kind; kind 2 is the inbox's display state: the id of the last delivered fax
 * announced, and the display mode ("page" when the inbox is shown on its own page, empty inside
 * the main tabs).
 */
public final class c_2 {
    public final int kind;
    public long lastDeliveredFaxId;
    public String displayMode = "";

    public c_2(int kind) {
        this.kind = kind;
    }
}
