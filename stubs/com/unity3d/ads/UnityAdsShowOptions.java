// Stand-in for Unity Ads' UnityAdsShowOptions (unity-ads): options of a show, none set.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
