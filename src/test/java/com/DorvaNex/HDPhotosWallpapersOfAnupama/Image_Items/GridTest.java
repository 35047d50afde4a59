/*
 * Robolectric tests for an image-set grid: its loading dialog and interstitial, its
 * Firebase-backed list, the Glide thumbnails, and the typed Glide requests. Each data test writes
 * a JSON tree with database() before the activity is built, so the grid reads that tree when it is
 * created. AppTest's teardown then resets Glide and clears the property.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.DorvaNex.HDPhotosWallpapersOfAnupama.AppTest;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.GlideOptions;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.GlideRequest;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.GlideRequests;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.MainActivity;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.PW_Image_View_Activity;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;

/** Jobs 4 and 5, the grid's interstitial of job 10, and Glide's typed requests of job 11. */
@RunWith(RobolectricTestRunner.class)
public class GridTest extends AppTest {

    @Test
    public void gridListsTheSetInKeyOrderAndOpensATappedImage() throws Exception {
        // Each image has a single colour, so the centre pixel alone tells which file a view shows.
        String red = png("red.png", 0xFF0000);
        String green = png("green.png", 0x00FF00);
        String blue = png("blue.png", 0x0000FF);
        // Set 3's keys are written in the order c, a, b, and set 1 is also present. Three items
        // shown in the order a, b, c therefore prove that the grid reads only its own set and
        // sorts it by key.
        database("{\"Anupama Pics 3\": {\"c\": {\"img_link_3D\": \"" + blue + "\"},"
                + " \"a\": {\"img_link_3D\": \"" + red + "\"}, \"b\": {\"img_link_3D\": \"" + green + "\"}},"
                + " \"Anupama Pics 1\": {\"x\": {\"img_link_3D\": \"" + blue + "\"}}}");

        // Only create() runs here, so the dialog and the ad can be checked before start and
        // resume.
        ActivityController<Image_Items_3> controller = Robolectric.buildActivity(Image_Items_3.class).create();
        Image_Items_3 grid = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertEquals("Please On Your Internet Connection...!", shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());
        assertTrue(grid.mInterstitialAd.isLoaded());
        controller.start().resume().visible();
        // Runs 100 ms of main-thread work so that posted callbacks, such as showing the ad, get to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Loaded, the interstitial is shown at once and the dialog goes.
        assertFalse(grid.mInterstitialAd.isLoaded());
        assertFalse(dialog.isShowing());

        RecyclerView list = grid.findViewById(R.id.img_list);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
        final ImageView[] images = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            images[i] = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.post_image);
        }
        // Positions 0 and 1 share a row and position 2 starts the next one, as two columns
        // require.
        assertEquals(images[0].getTop(), images[1].getTop());
        assertTrue(images[2].getTop() > images[0].getTop());
        // Position 2 must turn blue, the link stored under key c, which confirms the key order.
        until(() -> shownColor(images[2]) == 0x0000FF);
        until(() -> shownColor(images[0]) == 0xFF0000 && shownColor(images[1]) == 0x00FF00);

        // Position 1 is green, and the started viewer must receive green's path as "news_Item".
        images[1].performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(PW_Image_View_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(green, open.getStringExtra("news_Item"));
        // The viewer is built from the grid's own intent, so this checks the full hand-off.
        final ImageView details = Robolectric.buildActivity(PW_Image_View_Activity.class, open).setup().get()
                .findViewById(R.id.image_details);
        until(() -> shownColor(details) == 0x00FF00);

        // Back from a grid returns to the menu and closes the grid.
        grid.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void aStoppedGridStopsListeningAndARestartedOneShowsChanges() throws Exception {
        // These paths are never decoded; only the item counts matter here.
        database("{\"Anupama Pics 3\": {\"a\": {\"img_link_3D\": \"a.png\"}}}");
        ActivityController<Image_Items_3> controller = Robolectric.buildActivity(Image_Items_3.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.img_list);
        // The adapter from the first start is kept, so it can be compared after the restart.
        RecyclerView.Adapter<?> stopped = list.getAdapter();
        controller.pause().stop().restart().resume();

        // Writing to the database after the restart must reach only the current adapter.
        FirebaseDatabase.getInstance().getReference().child("Anupama Pics 3/b")
                .setValue(Collections.singletonMap("img_link_3D", "b.png"));
        // The old adapter still holds one item, so it stopped listening when the grid stopped.
        assertEquals(1, stopped.getItemCount());
        // The list's current adapter sees both children, so the restart made a fresh, listening
        // one.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void glideHandsOutTheAppsTypedRequests() throws Exception {
        // Image_Items_1 serves here as any activity that Glide.with can attach to.
        Image_Items_1 grid = Robolectric.buildActivity(Image_Items_1.class).setup().get();
        RequestManager requests = Glide.with(grid);
        assertTrue(requests instanceof GlideRequests);
        assertTrue(requests.load("image.png") instanceof GlideRequest);
        // getDefaultRequestOptions is not public, so reflection is used to reach the stored
        // default options.
        Method options = RequestManager.class.getDeclaredMethod("getDefaultRequestOptions");
        options.setAccessible(true);
        assertTrue(options.invoke(requests) instanceof GlideOptions);
    }
}
