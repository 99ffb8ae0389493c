// Stand-in for InMobi's AdMetaInfo (inmobi-ads): what a loaded ad was bid at. The blank ad is free.
package com.inmobi.ads;

public class AdMetaInfo {

    public double getBid() {
        return 0;
    }
}
