package com.ellevia.train;

import static org.junit.Assert.assertTrue;

import com.ellevia.base.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchCreatesStatisticsFromManifestAndForwardsLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Statistics.hasStatistics());
        controller.pause().resume().pause().stop();
    }
}
