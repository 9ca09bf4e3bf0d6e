// Stand-in for Glide's MultiModelLoaderFactory (model.LoaderRegistry) as this app's library code names it.
package model;

public class LoaderRegistry {
}
