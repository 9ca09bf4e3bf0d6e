// Stand-in for an unidentified library's value receiver (flow.ValueReceiver) as this app's library code names it.
package flow;

public interface ValueReceiver {
    void receive(Object value);
}
