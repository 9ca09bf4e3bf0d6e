// Stand-in for Play Billing's AcknowledgePurchaseParams and ConsumeParams as this app calls them.
package app.billing;

public final class h_2 {
    /** 1 acknowledge, 2 consume. */
    public final int kind;
    public String b;

    public h_2(int kind, int unused) {
        this.kind = kind;
    }

    public String d() {
        return b;
    }
}
