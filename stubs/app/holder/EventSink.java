// Stand-in for an unidentified library's event sink (app.holder.EventSink) as this app's library code names it.
package app.holder;

public interface EventSink {
    void dispatchEvent(Event event);
}
