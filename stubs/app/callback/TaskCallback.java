// Stand-in for Samsung IAP's service connector as this app names it.
package app.callback;

public interface TaskCallback {
}
