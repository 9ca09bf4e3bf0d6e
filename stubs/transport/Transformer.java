// Stand-in for datatransport's Transformer as this app calls it.
package transport;

public interface Transformer {
    Object apply(Object value);
}
