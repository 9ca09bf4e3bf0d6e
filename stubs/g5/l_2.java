// Stand-in for Amazon IAP's user data request as this app calls it.
package g5;

public final class l_2 {
    public final l_2 base;

    public l_2() {
        this.base = null;
    }

    public l_2(l_2 base) {
        this.base = base;
    }
}
