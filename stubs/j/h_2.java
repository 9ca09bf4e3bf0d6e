// Stand-in for Play Billing's SkuDetailsParams as this app calls it.
package j;

import java.util.List;

public final class h_2 {
    public String a;
    public List b;

    public h_2(Object unused) {
    }
}
