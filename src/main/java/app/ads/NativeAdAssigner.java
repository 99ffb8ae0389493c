/*
 * Receives a loaded AdMob native ad and stores it in the static AdManager slot named by the key
 * given at construction, logging the assignment. Each recognized key maps to one slot, so a later
 * load for the same key replaces the ad held there; a key matching none of the branches leaves
 * every slot unchanged and the ad unreferenced here.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdAssigner implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Compared case-sensitively against fixed names; a null key makes onNativeAdLoaded throw
     * NullPointerException.
     */
    public final String key;


    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        String key = this.key;

        // Keys beginning with asn and with an fill separate slots, for example asnHome fills
        // gasnHome while anSmallHome fills ganSmallHome.
        if (key.equals("asnWelcome")) {
            AdManager.showLog("Native Admob Assign asnWelcome");
            AdManager.gasnWelcome = ad;
        } else if (key.equals("asnHome")) {
            AdManager.showLog("Native Admob Assign asnHome");
            AdManager.gasnHome = ad;
        } else if (key.equals("asnExit")) {
            AdManager.showLog("Native Admob Assign asnExit");
            AdManager.gasnExit = ad;
        } else if (key.equals("asnCommon")) {
            AdManager.showLog("Native Admob Assign asnCommon");
            AdManager.gasnCommon = ad;
        } else if (key.equals("asnScroll")) {
            AdManager.showLog("Native Admob Assign asnScroll");
            AdManager.gasnScroll = ad;
        } else if (key.equals("anWelcome")) {
            AdManager.showLog("Native Admob Assign anWelcome");
            AdManager.ganWelcome = ad;
        } else if (key.equals("anScroll")) {
            AdManager.showLog("Native Admob Assign anScroll");
            AdManager.ganScroll = ad;
        } else if (key.equals("anPopup")) {
            AdManager.showLog("Native Admob Assign anPopup");
            AdManager.ganPopup = ad;
        } else if (key.equals("anMenu")) {
            AdManager.showLog("Native Admob Assign anMenu");
            AdManager.ganMenu = ad;
        } else if (key.equals("anSmall")) {
            AdManager.showLog("Native Admob Assign anSmall");
            AdManager.ganSmall = ad;
        }else if (key.equals("anSmallHome")) {
            AdManager.showLog("Native Admob Assign anSmallHome");
            AdManager.ganSmallHome = ad;
        }else if (key.equals("anSmallScroll")) {
            AdManager.showLog("Native Admob Assign anSmallScroll");
            AdManager.ganSmallScroll = ad;
        } else if (key.equals("anExit")) {
            AdManager.showLog("Native Admob Assign anExit");
            AdManager.ganExit = ad;
        } else if (key.equals("anMedium")) {
            AdManager.showLog("Native Admob Assign anMedium");
            AdManager.ganMedium = ad;
        } else if (key.equals("anBanner")) {
            AdManager.showLog("Native Admob Assign anMedium");
            AdManager.ganBanner = ad;
        } else if (key.equals("anBannerHome")) {
            AdManager.showLog("Native Admob Assign anMedium");
            AdManager.ganBannerHome = ad;
        }

    }

    /**
     * The key is fixed per listener, so each ad request needs its own instance to target a
     * different slot.
     */
    public NativeAdAssigner(String key) {
        this.key = key;
    }
}
