/*
 * Runs a minimal activity through a Robolectric lifecycle while it drives a SollaVikB4A as a B4A
 * app would: initialize and load on create, pause and resume with the activity, destroy on
 * teardown. The _sollavik_ methods are the subs that events land on, and each only prints its
 * name, so the run is judged by its output rather than by assertions.
 */
package com.sollavik.b4a;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The start: plays the B4A app's part, since B4A is the host. Run: mvn -q test -Dtest=SollaVikB4AExample
 */
@RunWith(RobolectricTestRunner.class)
public class SollaVikB4AExample {

    public static class Main extends Activity {
        private final SollaVikB4A ads = new SollaVikB4A();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity is both the BA's activity and its event target, so its own public
            // _sollavik_ methods are the subs that can be raised.
            ads.Initialize(new BA(this, this), "example-section");
            ads.loadAd();
        }

        @Override
        protected void onPause() { super.onPause(); ads.pauseAd(); }
        @Override
        protected void onResume() { super.onResume(); ads.resumeAd(); }
        @Override
        protected void onDestroy() { ads.destroyAd(); super.onDestroy(); }

        public void _sollavik_adloaded() { System.out.println("sollavik_adloaded"); }
        public void _sollavik_adpaused() { System.out.println("sollavik_adpaused"); }
        public void _sollavik_adresumed() { System.out.println("sollavik_adresumed"); }
        public void _sollavik_adclosed() { System.out.println("sollavik_adclosed"); }
    }

    @Test
    public void run() {
        // setup() already creates, starts and resumes, so onResume runs twice and onPause twice
        // before stop and destroy.
        Robolectric.buildActivity(Main.class).setup().pause().resume().pause().stop().destroy();
    }
}
