// Stand-in for a Google datatransport internal as this app calls it (reached only from unused library code).
package priority;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
