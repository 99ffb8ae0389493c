// Stand-in for AppLovin's AppLovinSdkConfiguration (applovin-sdk): what the SDK learnt at start.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
