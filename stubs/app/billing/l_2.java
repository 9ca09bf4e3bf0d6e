// Stand-in for Play Billing's PendingPurchasesParams as this app calls it.
package app.billing;

public final class l_2 {
    /** Pending one-time products enabled. */
    public boolean a = true;
    /** Pending prepaid plans enabled. */
    public boolean b;
}
