// Stand-in for an Amazon IAP class-initialisation holder as this app calls it.
package u;

public final class o0_2 {
    public static int a;
}
