// Stand-in for Play Billing's BillingClientStateListener as this app calls it.
package app.billing;

public interface j_2 {
    /** Setup finished. */
    void l(i_2 result);

    /** Service disconnected. */
    void p();
}
