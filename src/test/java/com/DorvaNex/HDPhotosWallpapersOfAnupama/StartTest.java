/*
 * Walks the launch path: the application class, the splash screen's hidden action bar and spinner,
 * the timed hand-off to MainActivity, and MainActivity sending a user who has not accepted the
 * policy on to PW_Policy_Activity.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.FadingCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 1: the app starts from its launcher, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSpinsThenOpensMainActivityWhichAsksForThePolicy() {
        // The manifest's application class is what Robolectric instantiates.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PW_Off_Cap_Activity);
        ActivityController<PW_Splash_Activity> splash =
                Robolectric.buildActivity(PW_Splash_Activity.class).setup();
        PW_Splash_Activity activity = splash.get();
        assertFalse(activity.getSupportActionBar().isShowing());
        ProgressBar progress = activity.findViewById(R.id.progress);
        // The splash uses a FadingCircle drawable as its spinner.
        assertTrue(progress.getIndeterminateDrawable() instanceof FadingCircle);

        // At 4900 ms the spinner is still animating and nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(((FadingCircle) progress.getIndeterminateDrawable()).isRunning());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Another 100 ms reaches 5000 ms, so the hand-off fires after 4900 ms and no later than
        // 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Built from the splash's own intent. The preferences are empty, so the menu redirects to
        // the policy and finishes.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(PW_Policy_Activity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
