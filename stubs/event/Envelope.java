// Stand-in for Firebase Messaging's MessagingClientEventExtension as this app calls it (reached only from unused library code).
package event;

public class Envelope {
}
