/*
 * Robolectric tests of the privacy-policy screen and the set menu, both driven by the "MyPref"
 * preferences. "terms" mirrors the check box, and "status" records that the policy was accepted.
 * Assertions that use a default of true show that a test starts with neither key set to true.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** Jobs 2 and 3: the privacy policy and the menu of image sets. */
@RunWith(RobolectricTestRunner.class)
public class PolicyMenuTest {
    /**
     * Uses the same file name and mode as the app, read through the application, so values the
     * activities write are visible here.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    @Test
    public void tickingTheBoxAndOkAcceptsThePolicyAndOpensTheMenu() throws Exception {
        PW_Policy_Activity policy = Robolectric.buildActivity(PW_Policy_Activity.class).setup().get();
        WebView web = policy.findViewById(R.id.webvew);
        // The policy is shown from the bundled asset; the next lines check that the asset exists
        // and is not empty.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = policy.getAssets().open("privacy_policy.html")) {
            assertTrue(html.read() > 0);
        }
        // A default of true makes this fail unless the key is absent or false.
        assertFalse(prefs.getBoolean("terms", true));
        assertFalse(prefs.getBoolean("status", true));
        CheckBox box = policy.findViewById(R.id.terms_condition);
        assertFalse(box.isChecked());

        // OK with the box clear does nothing: no activity starts and the screen stays open.
        policy.findViewById(R.id.Ok_Btn).performClick();
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());

        // Ticking the box stores "terms" at once, before OK is pressed.
        box.performClick();
        assertTrue(prefs.getBoolean("terms", false));
        // OK with the box ticked records "status", opens the menu and closes the policy screen.
        policy.findViewById(R.id.Ok_Btn).performClick();
        assertTrue(prefs.getBoolean("status", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void theBoxIsRememberedTickedOrCleared() {
        CheckBox box = Robolectric.buildActivity(PW_Policy_Activity.class).setup().get()
                .findViewById(R.id.terms_condition);
        box.performClick();
        // A second activity shows the tick stored by the first, so the box state lives in
        // preferences.
        CheckBox reopened = Robolectric.buildActivity(PW_Policy_Activity.class).setup().get()
                .findViewById(R.id.terms_condition);
        assertTrue(reopened.isChecked());
        // Unticking writes false rather than removing the key.
        reopened.performClick();
        assertFalse(prefs.getBoolean("terms", true));
    }

    @Test
    public void okAcceptsWhenTheBoxStartsTicked() {
        // commit() writes synchronously, so the activity's onCreate already sees the stored tick.
        prefs.edit().putBoolean("terms", true).commit();
        PW_Policy_Activity policy = Robolectric.buildActivity(PW_Policy_Activity.class).setup().get();
        // OK accepts without the box being touched in this activity.
        policy.findViewById(R.id.Ok_Btn).performClick();
        assertTrue(prefs.getBoolean("status", false));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void eachSetOfTheMenuOpensItsGrid() {
        // With "status" already true, MainActivity shows the menu instead of redirecting.
        prefs.edit().putBoolean("status", true).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(menu.isFinishing());
        ListView sets = menu.findViewById(R.id.image_sets);
        assertEquals(10, sets.getCount());
        for (int n = 1; n <= 10; n++) {
            // List position n-1 must open the grid class ending in n.
            shadowOf(sets).performItemClick(n - 1);
            assertEquals("com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_" + n,
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
