// Stand-in for ironSource's InitializationListener as this app calls it.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
