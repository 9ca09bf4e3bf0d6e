// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package listeners;

import TR.errors.ListenerError;

public interface ResultListener {
    void logSuccess(Object resource);

    void logError(ListenerError error);
}
