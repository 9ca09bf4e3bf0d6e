// Stand-in for lifecycle's ViewModelStore (renamed androidx.lifecycle.d1_2) as this app calls it: a holds the models.
package androidx.lifecycle;

import java.util.HashMap;

public class d1_2 {
    public final HashMap<String, y0_2> a = new HashMap<>();
}
