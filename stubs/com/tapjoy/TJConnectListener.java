// Stand-in for Tapjoy's TJConnectListener as this app calls it.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
