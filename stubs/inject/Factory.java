// Stand-in for a Dagger Factory as this app calls it.
package inject;

public interface Factory {
    Object get();
}
