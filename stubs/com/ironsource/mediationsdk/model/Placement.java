// Stand-in for ironSource's Placement as this app calls it.
package com.ironsource.mediationsdk.model;

public class Placement {
}
