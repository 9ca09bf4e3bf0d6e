// Stand-in for Unity LevelPlay's LevelPlayInitListener as this app calls it.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
