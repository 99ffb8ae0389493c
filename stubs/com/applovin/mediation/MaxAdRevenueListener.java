// Stand-in for AppLovin MAX's MaxAdRevenueListener (applovin-sdk). The blank ads earn nothing, so
// it is never called.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
