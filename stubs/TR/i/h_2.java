// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package TR.i;

public class h_2 {
}
