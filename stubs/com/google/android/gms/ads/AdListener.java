// Stand-in for the Google Mobile Ads SDK: banner and native ad events (empty by default).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError adError) {}
}
