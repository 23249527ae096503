// Stand-in for the AppLovin MAX reward handed to onUserRewarded; the game reads nothing from it.
package com.applovin.mediation;

/**
 * The real reward also carries a label and an amount.
 */
public interface MaxReward {
}
