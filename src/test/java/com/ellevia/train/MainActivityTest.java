/*
 * Checks that launching MainActivity creates Statistics from the manifest and passes each
 * lifecycle step to Umeng's game agent, in order.
 */
package com.ellevia.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellevia.base.Statistics;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchCreatesStatisticsFromManifestAndForwardsLifecycle() throws Exception {
        // setup ends resumed, giving the first onResume; pause, resume and stop then add onPause,
        // onResume and onKillProcess.
        Game.launch().pause().resume().stop();

        assertTrue(Statistics.hasStatistics());
        assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onKillProcess"), Game.umengGame());
    }
}
