/*
 * Wraps one ad controller for B4A Activity code: it forwards load, cache, pause, resume and
 * destroy calls to the controller and turns listener callbacks into B4A events. Initialize must
 * run first, because every load reads ba.activity and sectionid. All methods share the single
 * adController field. loadAd and loadAdToCache reuse it once it exists, while the start, audio,
 * track and re-engagement loads replace it on each call. Listeners are anonymous classes, rebuilt
 * just before the controller that takes them is created.
 */
package com.sollavik.b4a;

import anywheresoftware.b4a.BA;

import com.aulnibcbtjnq.AdAudioListener;
import com.aulnibcbtjnq.AdController;
import com.aulnibcbtjnq.AdListener;

/*
 * Events are raised to the B4A side only when the matching sub exists (checked with ba.subExists).
 * */
@BA.ShortName("SollaVikB4A")
@BA.Version(1.00f)
@BA.ActivityObject
public class SollaVikB4A {

	/**
	 * Set only by Initialize; a load called before Initialize fails with a NullPointerException
	 * when it reads ba.activity.
	 */
	private BA ba;
    /**
     * The controller that pauseAd, resumeAd and destroyAd act on is whichever one the most recent
     * replacing load, or the first loadAd or loadAdToCache, left here.
     */
    private AdController adController;
    private String sectionid;
    /**
     * Built only when loadAd or loadAdToCache finds no controller, so it stays null after start,
     * audio or re-engagement loads.
     */
    private AdListener listener;
    private AdAudioListener audioListener;

    /*
     * The Initialize function that keeps the reference to the Activity BA and the section id
     * */
    public void Initialize(BA ba, String sectionid) {
        this.ba = ba;
        this.sectionid = sectionid;
    }

    /**
     * Always replaces adController with one built without a listener, so no sollavik_ events are
     * raised for this load.
     */
    public void loadStartAd(String startAdKey, String startAdValue){

        adController = new AdController(ba.activity, sectionid);
        adController.loadStartAd(startAdKey,startAdValue);


    }


    public void loadAd(){
        // A controller is built here only when none exists, so this listener is attached only in
        // that case. A controller left by loadStartAd, an audio load or loadReEngagement is reused
        // with whatever listener it was given.
        if (adController == null) {
            setAdListener();
            adController = new AdController(ba.activity, sectionid,listener);
        }
        adController.loadAd();
    }

    /**
     * Follows the same creation rule as loadAd, so whichever of the two runs first decides the
     * controller both of them use.
     */
    public void loadAdToCache(){
        if (adController == null) {
            setAdListener();
            adController = new AdController(ba.activity, sectionid,listener);
        }
        adController.loadAdToCache();
    }

    /**
     * Does nothing before any load. The field is not cleared, so a later loadAd or loadAdToCache
     * calls this same controller again instead of building a new one.
     */
    public void destroyAd(){
        if(adController != null){
            adController.destroyAd();
        }
    }

    /**
     * Does nothing when no load has run yet.
     */
    public void pauseAd(){
        if(adController != null){
            adController.pauseAd();
        }
    }

    /**
     * Does nothing when no load has run yet.
     */
    public void resumeAd(){
        if(adController != null){
            adController.resumeAd();
        }
    }

    /**
     * Each callback raises an event named "sollavik_" plus the callback name in lower case, with
     * the listener as sender; the B4A sub must match that name.
     */
    private void setAdListener(){
        // Replaces any earlier listener object; only the new one is passed to the controller built
        // next.
        listener = new AdListener() {

            @Override
            public void onAdAlreadyCompleted() {
                if (ba.subExists("sollavik_adalreadycompleted")) {
				    // The sender is the anonymous listener, not this wrapper object.
				    ba.raiseEvent(this, "sollavik_adalreadycompleted");
			    }
            }

            @Override
            public void onAdClicked() {
                if (ba.subExists("sollavik_adclicked")) {
				    ba.raiseEvent(this, "sollavik_adclicked");
			    }
            }

            @Override
            public void onAdClosed() {
                if (ba.subExists("sollavik_adclosed")) {
				    ba.raiseEvent(this, "sollavik_adclosed");
			    }
            }

            @Override
            public void onAdCompleted() {
                if (ba.subExists("sollavik_adcompleted")) {
				    ba.raiseEvent(this, "sollavik_adcompleted");
			    }
            }

            @Override
            public void onAdFailed() {
                if (ba.subExists("sollavik_adfailed")) {
				    ba.raiseEvent(this, "sollavik_adfailed");
			    }
            }

            @Override
            public void onAdLoaded() {
                if (ba.subExists("sollavik_adloaded")) {
				    ba.raiseEvent(this, "sollavik_adloaded");
			    }

            }

            @Override
            public void onAdPaused() {
                if (ba.subExists("sollavik_adpaused")) {
				    ba.raiseEvent(this, "sollavik_adpaused");
			    }
            }

            @Override
            public void onAdProgress() {
                if (ba.subExists("sollavik_adprogress")) {
				    ba.raiseEvent(this, "sollavik_adprogress");
			    }
            }

            @Override
            public void onAdResumed() {
                if (ba.subExists("sollavik_adresumed")) {
				    ba.raiseEvent(this, "sollavik_adresumed");
			    }
            }

            @Override
            public void onAdCached() {
                if (ba.subExists("sollavik_adcached")) {
				    ba.raiseEvent(this, "sollavik_adcached");
			    }
            }
        };
    }

    /**
     * Audio callbacks use the "sollavik_audio" prefix so their subs stay apart from the display
     * ones of the same callback name.
     */
    private void setAudioAdListener(){
        // Rebuilt on every audio load, so each new controller gets its own fresh listener.
        audioListener = new AdAudioListener(){
            //SollaVik Audio Events
            @Override
            public void onAdProgress() {
                if (ba.subExists("sollavik_audioadprogress")) {
                    ba.raiseEvent(this, "sollavik_audioadprogress");
                }
            }

            @Override
            public void onAdLoaded() {
                if (ba.subExists("sollavik_audioadloaded")) {
                    ba.raiseEvent(this, "sollavik_audioadloaded");
                }
            }

            @Override
            public void onAdFinished() {
                if (ba.subExists("sollavik_audioadfinished")) {
                    ba.raiseEvent(this, "sollavik_audioadfinished");
                }
            }

            @Override
            public void onAdFailed() {
                if (ba.subExists("sollavik_audioadfailed")) {
                    ba.raiseEvent(this, "sollavik_audioadfailed");
                }
            }

            @Override
            public void onAdClosed() {
                if (ba.subExists("sollavik_audioadclosed")) {
                    ba.raiseEvent(this, "sollavik_audioadclosed");
                }
            }

            @Override
            public void onAdClicked() {
                if (ba.subExists("sollavik_audioadclicked")) {
                    ba.raiseEvent(this, "sollavik_audioadclicked");
                }
            }

            @Override
            public void onAdCached() {
                if (ba.subExists("sollavik_audioadcached")) {
                    ba.raiseEvent(this, "sollavik_audioadcached");
                }
            }
        };
    }

    /**
     * Always replaces adController. Display events are then no longer wired, and a later loadAd
     * reuses this audio controller.
     */
    public void loadAudioAd(){
        setAudioAdListener();
        adController = new AdController(ba.activity, sectionid,audioListener);
        adController.loadAudioAd();
    }

    /**
     * Follows the same replacement rule as loadAudioAd, differing only in the call made on the
     * controller.
     */
    public void loadAudioAdToCache(){
        setAudioAdListener();
        adController = new AdController(ba.activity, sectionid,audioListener);
        adController.loadAudioAdToCache();
    }

    /**
     * The track id is passed to the controller unchanged. Its callbacks use the audio event names,
     * like the other audio loads.
     */
    public void loadAudioTrack(long trackId){
        setAudioAdListener();
        adController = new AdController(ba.activity, sectionid, audioListener);
        adController.loadAudioTrack(trackId);
    }

    /**
     * Built without a listener, as in loadStartAd, so this load raises no sollavik_ events. It
     * also replaces the controller that pause, resume and destroy use.
     */
    public void loadReEngagement(){
        adController = new AdController(ba.activity, sectionid);
        adController.loadReEngagement();
    }
}
