// Stand-in for lifecycle's ViewModelStore as this app calls it: map holds the models.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    /**
     * Public here; the real store keeps its map private behind put, get and clear.
     */
    public final HashMap<String, ViewModel> map = new HashMap<>();
}
