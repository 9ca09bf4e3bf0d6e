// Stand-in for lifecycle's CreationExtras as this app calls it.
package extras;

import java.util.HashMap;
import java.util.Map;

public abstract class Extras {
    public final Map<Object, Object> map = new HashMap<>();
}
