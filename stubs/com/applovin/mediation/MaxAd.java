// Stand-in for the AppLovin MAX ad handed to listeners: only the unit id it was loaded for.
package com.applovin.mediation;

/**
 * The real MaxAd also gives the ad format and the network name.
 */
public interface MaxAd {
    String getAdUnitId();
}
