/*
 * Checks, under Robolectric, which B4A events each SollaVikB4A call raises, with a Subs object as
 * the event target whose every _sollavik_ method appends its own name to a list. expect() compares
 * that list with the names a test gives and then clears it, so each check covers only the calls
 * since the previous one. Reflection reaches the listeners held by the ad controller so that every
 * SDK callback can be fired directly.
 */
package com.sollavik.b4a;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import com.aulnibcbtjnq.AdAudioListener;
import com.aulnibcbtjnq.AdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SollaVikB4ATest {

    /** The app's subs; each records its own event name (its method name less the leading _). */
    public static class Subs {
        final List<String> raised = new ArrayList<>();
        /**
         * Stack frame 1 is the calling _sollavik_ method, and substring(1) drops its underscore:
         * _sollavik_adpaused records "sollavik_adpaused".
         */
        private void record() { raised.add(new Throwable().getStackTrace()[1].getMethodName().substring(1)); }
        public void _sollavik_adalreadycompleted() { record(); }
        public void _sollavik_adclicked() { record(); }
        public void _sollavik_adclosed() { record(); }
        public void _sollavik_adcompleted() { record(); }
        public void _sollavik_adfailed() { record(); }
        public void _sollavik_adloaded() { record(); }
        public void _sollavik_adpaused() { record(); }
        public void _sollavik_adprogress() { record(); }
        public void _sollavik_adresumed() { record(); }
        public void _sollavik_adcached() { record(); }
        public void _sollavik_audioadprogress() { record(); }
        public void _sollavik_audioadloaded() { record(); }
        public void _sollavik_audioadfinished() { record(); }
        public void _sollavik_audioadfailed() { record(); }
        public void _sollavik_audioadclosed() { record(); }
        public void _sollavik_audioadclicked() { record(); }
        public void _sollavik_audioadcached() { record(); }
    }

    private final Subs subs = new Subs();

    /**
     * Each call builds a fresh activity and BA, with target as the object that events are raised
     * on.
     */
    private SollaVikB4A ads(Object target, String sectionid) {
        SollaVikB4A ads = new SollaVikB4A();
        ads.Initialize(new BA(Robolectric.buildActivity(Activity.class).get(), target), sectionid);
        return ads;
    }

    /**
     * List equality checks both order and count, and with no arguments it requires that nothing
     * was raised; the list is cleared only if the check passes.
     */
    private void expect(String... events) {
        assertEquals(Arrays.asList(events), subs.raised);
        subs.raised.clear();
    }

    /**
     * getDeclaredField looks only in the object's own class and throws NoSuchFieldException if the
     * name is absent.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void displayLoadsAndControlsRaiseTheirEvents() {
        SollaVikB4A ads = ads(subs, "section");
        ads.pauseAd();
        ads.resumeAd();
        ads.destroyAd();
        // Before any load, pause, resume and destroy are expected to raise nothing.
        expect();
        ads.loadAd();
        ads.loadAdToCache();
        ads.pauseAd();
        ads.resumeAd();
        ads.destroyAd();
        expect("sollavik_adloaded", "sollavik_adcached", "sollavik_adpaused", "sollavik_adresumed", "sollavik_adclosed");
    }

    @Test
    public void audioLoadsRaiseAudioEvents() {
        SollaVikB4A ads = ads(subs, "section");
        ads.loadAudioAd();
        ads.loadAudioAdToCache();
        // A track load is expected to report through the same loaded event as loadAudioAd.
        ads.loadAudioTrack(42);
        expect("sollavik_audioadloaded", "sollavik_audioadcached", "sollavik_audioadloaded");
    }

    @Test
    public void loadAdReusesTheControllerOfAnEarlierLoad() {
        SollaVikB4A ads = ads(subs, "section");
        ads.loadStartAd("key", "value");
        ads.loadAd();
        // After loadStartAd, a plain loadAd is expected to raise nothing.
        expect();
        ads.loadReEngagement();
        ads.loadAd();
        expect();
        ads.loadAudioAd();
        ads.loadAd();
        // After loadAudioAd, loadAd raises the audio loaded event rather than the display one,
        // which shows that the audio controller is kept.
        expect("sollavik_audioadloaded", "sollavik_audioadloaded");
    }

    /** Calls each callback on the listener that the controller was built with. */
    private void assertEachCallbackRaises(SollaVikB4A ads, String held, Class<?> type, String prefix) throws Exception {
        // Reads SollaVikB4A's adController field, then that controller's listener field named by
        // held.
        Object listener = field(field(ads, "adController"), held);
        subs.raised.clear();
        // Each interface method is called with no arguments and must raise exactly one event: its
        // name without "on", lowercased, after the prefix, so onAdFinished with "sollavik_audio"
        // gives sollavik_audioadfinished; the order of getMethods is unspecified, so each callback
        // is checked on its own.
        for (Method callback : type.getMethods()) {
            callback.invoke(listener);
            expect(prefix + callback.getName().substring(2).toLowerCase());
        }
    }

    @Test
    public void everyCallbackRaisesItsOwnEvent() throws Exception {
        SollaVikB4A ads = ads(subs, "section");
        ads.loadAd();
        assertEachCallbackRaises(ads, "listener", AdListener.class, "sollavik_");
        ads.loadAudioAd();
        assertEachCallbackRaises(ads, "audioListener", AdAudioListener.class, "sollavik_audio");
    }

    @Test
    public void missingSubsAreNotRaisedAndEmptySectionFails() {
        // A target with no _sollavik_ methods must not make loadAd fail, so an event whose sub is
        // absent has to be skipped rather than raised.
        ads(new Object(), "section").loadAd();
        // The stub controller answers any load on an empty section id with onAdFailed, so the
        // display and audio loads each expect their failed event.
        SollaVikB4A ads = ads(subs, "");
        ads.loadAd();
        ads.loadAudioAd();
        expect("sollavik_adfailed", "sollavik_audioadfailed");
    }
}
