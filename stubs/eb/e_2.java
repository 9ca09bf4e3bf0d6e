// Stand-in for Gson's Excluder (renamed) as this app calls it: c is the default excluder.
package eb;

public final class e_2 {
    public static final e_2 c = new e_2();

    private e_2() {}
}
