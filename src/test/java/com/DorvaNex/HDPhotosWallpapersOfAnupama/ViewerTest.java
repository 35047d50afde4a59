/*
 * Robolectric tests of the single-image viewer's buttons and its back navigation. Each test opens
 * the viewer through openViewer on a green PNG and waits until Glide shows it, so every action
 * works on the decoded image. Results are read through Robolectric shadows: started intents, the
 * wallpaper manager's bitmap, toasts, dialogs and files under external storage.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 6 to 9, the viewer's actions, and the viewer's interstitial of job 10. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest extends AppTest {

    /** Opens the viewer as a grid does, on a green image, and waits until it shows it. */
    private PW_Image_View_Activity openViewer() throws Exception {
        // "news_Item" is the same extra a grid passes, as GridTest checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_Image_View_Activity.class)
                .putExtra("news_Item", png("green.png", 0x00FF00));
        PW_Image_View_Activity viewer = Robolectric.buildActivity(PW_Image_View_Activity.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.image_details);
        // A green centre means the view holds Glide's result rather than a placeholder.
        until(() -> shownColor(image) == 0x00FF00);
        return viewer;
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        viewer.findViewById(R.id.rate_btn).performClick();
        Intent store = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package name in its id query parameter.
        assertEquals("com.DorvaNex.HDPhotosWallpapersOfAnupama", store.getData().getQueryParameter("id"));
    }

    @Test
    public void setWallpaperOnlineHandsTheShownImageOver() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        viewer.findViewById(R.id.set_btn).performClick();
        // FLAG_SYSTEM reads the home-screen wallpaper as recorded by the shadow; a green centre
        // means the shown image was used.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0x00FF00, centre(wallpaper));
        // The trailing spaces are part of the text and are matched exactly.
        assertEquals("Processing...   ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperOfflineAlertsAndLeavesTheWallpaper() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        // A null active network is how the viewer comes to see no connection.
        shadowOf((ConnectivityManager) viewer.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        viewer.findViewById(R.id.set_btn).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(alert).getTitle());
        assertTrue(alert.isShowing());
        assertEquals("Connect With Internet", ShadowToast.getTextOfLatestToast());
        // Offline, no system wallpaper bitmap is set at all.
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareWritesAJpegAndOffersIt() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        viewer.findViewById(R.id.share_btn).performClick();
        // The first share tap, made without storage permission, must not create the file.
        File jpeg = new File(Environment.getExternalStorageDirectory(), "Imagedemo.jpg");
        assertFalse(jpeg.exists());
        // Once the permission is granted, the second tap writes the file.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.share_btn).performClick();
        BitmapFactory.Options options = new BitmapFactory.Options();
        int green = centre(BitmapFactory.decodeFile(jpeg.getPath(), options));
        // JPEG is lossy, so the centre is only checked to be near pure green: green above 240, red
        // and blue below 16.
        assertTrue(Color.green(green) > 240 && Color.red(green) < 16 && Color.blue(green) < 16);
        // The decoded MIME type confirms the file is really JPEG, not just named .jpg.
        assertEquals("image/jpeg", options.outMimeType);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the SEND intent, which carries the file's URI as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadSavesAPngOrToastsTheError() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        viewer.findViewById(R.id.dn_btn).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Anupama Pics");
        // Nothing is written before the permission is granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists());
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.dn_btn).performClick();
        File[] saved = folder.listFiles();
        // Exactly one file is saved per tap, and it decodes to the green image.
        assertEquals(1, saved.length);
        assertEquals(0x00FF00, centre(BitmapFactory.decodeFile(saved[0].getPath())));
        assertEquals("Download Completed!", ShadowToast.getTextOfLatestToast());

        for (File file : saved) {
            assertTrue(file.delete());
        }
        // A plain file with the folder's name replaces the folder, so the next save cannot write
        // inside it and must toast the error.
        assertTrue(folder.delete() && folder.createNewFile());
        viewer.findViewById(R.id.dn_btn).performClick();
        // The leading spaces and the newline are matched exactly.
        assertEquals(" Error in Download !\n TRY AGAIN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheInterstitialWhichReloadsWhenClosed() throws Exception {
        PW_Image_View_Activity viewer = openViewer();
        // The viewer has an interstitial loaded by the time the image shows.
        assertTrue(viewer.mInterstitialAd.isLoaded());
        // Back uses up the loaded ad and finishes the viewer.
        viewer.onBackPressed();
        assertFalse(viewer.mInterstitialAd.isLoaded());
        assertTrue(viewer.isFinishing());
        // Idling runs the ad's close handling, which loads a new ad and shows the thanks toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.mInterstitialAd.isLoaded());
        assertTrue(ShadowToast.showedToast("Thanks for Watching !"));
    }
}
