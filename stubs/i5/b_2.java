// Stand-in for Play Billing's AcknowledgePurchaseResponseListener as this app calls it.
package i5;

public interface b_2 {
    void k();
}
