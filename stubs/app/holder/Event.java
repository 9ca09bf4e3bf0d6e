// Stand-in for an unidentified library's event (app.holder.Event) as this app's library code names it.
package app.holder;

public class Event {
}
