// Stand-in for an unidentified library interface (network.ConnectivityAware) as this app's library code names it.
package network;

public interface ConnectivityAware {
}
