/* Stand-in for the ad network's SDK (an ad service): the audio callbacks. Not the real thing. */
package com.aulnibcbtjnq;

public interface AdAudioListener {
    void onAdProgress();
    void onAdLoaded();
    void onAdFinished();
    void onAdFailed();
    void onAdClosed();
    void onAdClicked();
    void onAdCached();
}
