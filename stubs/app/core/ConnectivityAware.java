// Stand-in for an unidentified library interface (app.core.ConnectivityAware) as this app's library code names it.
package app.core;

public interface ConnectivityAware {
    void logActivation();
}
