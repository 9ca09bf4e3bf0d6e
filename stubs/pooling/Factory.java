// Stand-in for Glide's FactoryPools.Factory (pooling.Factory) as this app's library code names it.
package pooling;

public interface Factory {
    Object create();
}
