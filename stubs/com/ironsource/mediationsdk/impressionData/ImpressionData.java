// Stand-in for ironSource's ImpressionData as this app calls it.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
