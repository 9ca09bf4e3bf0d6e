// Stand-in for a Samsung IAP listener interface as this app names it.
package gc;

public interface a_2 {
}
