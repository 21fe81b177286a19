/*
 * Stand-in for the ad network's SDK (an ad service); not the real thing: no network, no UI.
 * Each call prints one line naming it, the section id and its arguments, then answers the
 * listener the controller was built with, if any.
 */
package com.aulnibcbtjnq;

import android.app.Activity;

public class AdController {

    private final String sectionid;
    private final AdListener listener;
    private final AdAudioListener audioListener;

    public AdController(Activity activity, String sectionid) {
        this(sectionid, null, null);
    }

    public AdController(Activity activity, String sectionid, AdListener listener) {
        this(sectionid, listener, null);
    }

    public AdController(Activity activity, String sectionid, AdAudioListener listener) {
        this(sectionid, null, listener);
    }

    private AdController(String sectionid, AdListener listener, AdAudioListener audioListener) {
        this.sectionid = sectionid;
        this.listener = listener;
        this.audioListener = audioListener;
    }

    public void loadStartAd(String key, String value) { answer("loadStartAd(" + key + ", " + value + ")", null, null); }
    public void loadReEngagement() { answer("loadReEngagement()", null, null); }
    public void loadAd() { load("loadAd()", false); }
    public void loadAdToCache() { load("loadAdToCache()", true); }
    public void loadAudioAd() { load("loadAudioAd()", false); }
    public void loadAudioAdToCache() { load("loadAudioAdToCache()", true); }
    public void loadAudioTrack(long trackId) { load("loadAudioTrack(" + trackId + ")", false); }
    public void destroyAd() { answer("destroyAd()", () -> listener.onAdClosed(), () -> audioListener.onAdClosed()); }
    public void pauseAd() { answer("pauseAd()", () -> listener.onAdPaused(), null); }
    public void resumeAd() { answer("resumeAd()", () -> listener.onAdResumed(), null); }

    private void load(String call, boolean toCache) {
        if (sectionid.isEmpty()) {
            answer(call, () -> listener.onAdFailed(), () -> audioListener.onAdFailed());
        } else if (toCache) {
            answer(call, () -> listener.onAdCached(), () -> audioListener.onAdCached());
        } else {
            answer(call, () -> listener.onAdLoaded(), () -> audioListener.onAdLoaded());
        }
    }

    private void answer(String call, Runnable display, Runnable audio) {
        System.out.println("[ad SDK stand-in] " + sectionid + ": " + call);
        if (listener != null && display != null) display.run();
        if (audioListener != null && audio != null) audio.run();
    }
}
