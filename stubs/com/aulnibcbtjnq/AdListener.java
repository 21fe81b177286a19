/* Stand-in for the ad network's SDK (an ad service): the display callbacks. Not the real thing. */
package com.aulnibcbtjnq;

public interface AdListener {
    void onAdAlreadyCompleted();
    void onAdClicked();
    void onAdClosed();
    void onAdCompleted();
    void onAdFailed();
    void onAdLoaded();
    void onAdPaused();
    void onAdProgress();
    void onAdResumed();
    void onAdCached();
}
