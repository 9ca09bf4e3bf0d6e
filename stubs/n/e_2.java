// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package n;

public class e_2 {
    public static final u8.e_2 G0 = new u8.e_2();
}
