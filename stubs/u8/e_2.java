// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package u8;

/** An HttpRequest state. */
public class e_2 {
}
