// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.model;

public class Event {
    private final String id;

    public Event(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
