// Stand-in for lifecycle's MutableCreationExtras as this app calls it.
package extras;

public class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        map.putAll(initial.map);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }
}
