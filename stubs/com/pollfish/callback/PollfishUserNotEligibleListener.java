// Stand-in for Pollfish's PollfishUserNotEligibleListener as this app calls it.
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
