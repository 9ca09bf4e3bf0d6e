// Stand-in for Glide's FactoryPools.Poolable (pooling.Verifiable) as this app's library code names it.
package pooling;

public interface Verifiable {
    /** Glide's StateVerifier. */
    class StateVerifier {
        public boolean released;
    }

    StateVerifier verifier();
}
