// Stand-in for ironSource's ImpressionDataListener as this app calls it.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}
