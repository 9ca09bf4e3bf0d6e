// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package TR.i;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
