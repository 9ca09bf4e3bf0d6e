// Stand-in for a Samsung IAP listener interface as this app names it.
package gc;

public interface b_2 {
}
