// Stand-in for Unity LevelPlay's LevelPlayInitRequest as this app calls it.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
}
