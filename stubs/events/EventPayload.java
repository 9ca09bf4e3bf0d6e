// Stand-in for Firebase Remote Config's ConfigContainer as this app names it (reached only from unused library code).
package events;

public class EventPayload {
}
