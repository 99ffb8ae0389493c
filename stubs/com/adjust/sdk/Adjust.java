// Stand-in for Adjust's Adjust (adjust-android, not served by any registry). The app never starts
// Adjust (no AdjustConfig), so, as with the real SDK, tracking does nothing and nothing is sent.
package com.adjust.sdk;

public class Adjust {

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
