// Stand-in for Glide's ModelLoaderFactory (model.ModelLoaderFactory) as this app's library code names it.
package model;

public interface ModelLoaderFactory {
    ModelLoader createSession(LoaderRegistry registry);
}
