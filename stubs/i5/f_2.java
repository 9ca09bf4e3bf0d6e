// Stand-in for Play Billing's SubscriptionUpdateParams.Builder as this app calls it.
package i5;

public final class f_2 {
    public int b;
    public boolean c;
    public String d;
    public String e;
}
