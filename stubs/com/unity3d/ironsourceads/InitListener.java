// Stand-in for Unity LevelPlay's InitListener as this app calls it.
package com.unity3d.ironsourceads;

public interface InitListener {
}
