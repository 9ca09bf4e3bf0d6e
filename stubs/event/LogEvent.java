// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package event;

public class LogEvent extends Event {
    public final String type;
    public final String time;
    public final String sessionId;

    public LogEvent(String type, String time, String sessionId) {
        this.type = type;
        this.time = time;
        this.sessionId = sessionId;
    }
}
