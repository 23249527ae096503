// Stand-in for the configuration the AppLovin SDK hands over once it is ready; it holds nothing.
package com.applovin.sdk;

/**
 * The real configuration also gives values such as the user's country code.
 */
public class AppLovinSdkConfiguration {
}
