// Stand-in for an Amazon IAP SDK internal as this app calls it (reached only from unused library code).
package api;

public interface ConnectivityAware {
}
