// Stand-in for Play Billing's BillingResult as this app calls it.
package app.billing;

public final class i_2 {
    /** The response code. */
    public final int a;
    /** The debug message. */
    public final String b;

    public i_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
