// Stand-in for InMobi's SdkInitializationListener (inmobi-ads): a null error means the SDK started.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
