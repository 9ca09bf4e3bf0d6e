// Stand-in for javax.inject.Provider as this app calls it.
package providers;

public interface Provider {
    Object get();
}
