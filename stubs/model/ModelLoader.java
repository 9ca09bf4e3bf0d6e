// Stand-in for Glide's ModelLoader (model.ModelLoader) as this app's library code names it.
package model;

import options.Options;

public interface ModelLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
