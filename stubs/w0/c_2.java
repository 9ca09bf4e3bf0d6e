// Stand-in for Play Billing's SubscriptionUpdateParams as this app calls it.
package w0;

public final class c_2 {
    public int a;
    public String b;
    public String c;
}
