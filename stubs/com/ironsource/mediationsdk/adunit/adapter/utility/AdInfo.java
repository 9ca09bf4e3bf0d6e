// Stand-in for ironSource's AdInfo as this app calls it.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
