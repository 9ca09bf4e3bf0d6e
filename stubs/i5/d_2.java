// Stand-in for Play Billing's ConsumeResponseListener as this app calls it.
package i5;

public interface d_2 {
    void m(String purchaseToken);
}
