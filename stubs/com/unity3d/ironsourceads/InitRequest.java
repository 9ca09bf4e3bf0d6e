// Stand-in for Unity LevelPlay's InitRequest as this app calls it.
package com.unity3d.ironsourceads;

public class InitRequest {
}
