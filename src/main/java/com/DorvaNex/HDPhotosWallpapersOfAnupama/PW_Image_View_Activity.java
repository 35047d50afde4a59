/*
 * Viewer for one image whose URL arrives in the news_Item intent extra, loaded with Glide into a
 * single ImageView. A floating action menu offers four actions: open the store page, set the shown
 * image as wallpaper, share it as a JPEG, or save it as a PNG. Wallpaper and save read the
 * ImageView's drawing cache, while share redraws the view into a new bitmap, so each works from
 * the image at its on-screen size. A banner ad and one shared interstitial surround these actions,
 * and the interstitial is reloaded with the same AdRequest when it closes or was not ready.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class PW_Image_View_Activity extends AppCompatActivity {

    ImageView image;

    FloatingActionMenu materialDesignFAM;
    FloatingActionButton rate_btn, set_btn, share_btn, dn_btn;


    /**
     * Shared by every button handler and onBackPressed; it is shown only when isLoaded reports a
     * ready ad.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for the banner and for every interstitial reload.
     */
    AdRequest adRequest;


    int n;

    private RecyclerView aDsList;
    private DatabaseReference mdatabase;

    /**
     * Captured once in onCreate; its toString text names each PNG the download button saves.
     */
    Date currentTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pw_image_view);

        //Get Current date time
        currentTime = Calendar.getInstance().getTime();

        AdView mAdView = findViewById(R.id.ad_view);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        // Requested up front so an ad can already be loaded by the time the first button is
        // pressed.
        mInterstitialAd.loadAd(adRequest);


        image = findViewById(R.id.image_details);

        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra("news_Item");

        // The placeholder shows until loading finishes; dontTransform leaves the decoded image
        // without Glide transformations, and dontAnimate drops the fade-in.
        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_view)
                        .dontAnimate()
                        .dontTransform())
                .into(image);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // An interstitial can be shown once per load, so a new one is requested as soon as
                // this one closes.
                mInterstitialAd.loadAd(adRequest);
                Toast.makeText(PW_Image_View_Activity.this, "Thanks for Watching !", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded() {


            }
        });

        materialDesignFAM = findViewById(R.id.material_design_android_floating_action_menu);
        rate_btn = findViewById(R.id.rate_btn);
        set_btn = findViewById(R.id.set_btn);
        share_btn = findViewById(R.id.share_btn);
        dn_btn = findViewById(R.id.dn_btn);


        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Rating This Apps", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.DorvaNex.HDPhotosWallpapersOfAnupama"));
                startActivity(i);
            }
        });


        set_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAds();
                // The drawing cache is the view's current rendering, so the wallpaper matches what
                // is on screen, the placeholder included if loading has not finished.
                image.buildDrawingCache();
                Bitmap bitmap = image.getDrawingCache();
                WallpaperManager wm = WallpaperManager.getInstance(PW_Image_View_Activity.this);

                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

                // The wallpaper is only applied when a network is active; otherwise an alert and a
                // toast ask the user to connect.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // Both branches set the same bitmap; they differ only in showing the ready
                    // interstitial or requesting a new one.
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();
                        try {
                            // A failed setBitmap is only logged, and the success toasts below
                            // still appear.
                            wm.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(PW_Image_View_Activity.this, " Show Ads ", Toast.LENGTH_SHORT).show();


                        Toast.makeText(PW_Image_View_Activity.this, "Wallpaper Set Finished!  ", Toast.LENGTH_LONG).show();

                    } else {
                        mInterstitialAd.loadAd(adRequest);

                        try {
                            wm.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(PW_Image_View_Activity.this, "Processing...   ", Toast.LENGTH_LONG).show();


                    }

                } else {
                    showAlertDialog(PW_Image_View_Activity.this, "No Internet Connection", "Connect With Internet ", false);
                    Toast.makeText(PW_Image_View_Activity.this, "Connect With Internet", Toast.LENGTH_LONG).show();
                }


            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAds();
                String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Nothing is written until the permission is granted; the next tap then goes ahead.
                if (ContextCompat.checkSelfPermission(PW_Image_View_Activity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PW_Image_View_Activity.this, permissions, 1);
                    return;
                }

                // Redraws the view into a new bitmap of its laid-out size, rather than using the
                // drawing cache as the other handlers do.
                Bitmap mBitmap = viewToBitmap(image, image.getWidth(), image.getHeight());

                Intent share = new Intent(Intent.ACTION_SEND);

                // If you want to share a png image only, you can do:
                // setType("image/png"); OR for jpeg: setType("image/jpeg");
                share.setType("image/jpeg");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                // Quality 100 is the highest JPEG setting; the encoded bytes are held in memory
                // before being written.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Every share reuses this one fixed file at the external storage root, and
                // FileOutputStream truncates it, so each share replaces the previous image.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Imagedemo.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Returning here keeps the chooser from offering a file that was not written.
                    return;
                }


                // The stream names the file written above, wherever external storage is.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(share, "Share Image Via"));
            }
        });
        /////// DownLoad Click Action /////////////
        dn_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                ShowAds();
                String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Nothing is written until the permission is granted; the next tap then goes ahead.
                if (ContextCompat.checkSelfPermission(PW_Image_View_Activity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PW_Image_View_Activity.this, permissions, 1);
                    return;
                }

                Toast.makeText(PW_Image_View_Activity.this, "Download Start...", Toast.LENGTH_LONG).show();


                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                }


                image.buildDrawingCache();
                Bitmap bitmap = image.getDrawingCache();
                OutputStream fOutputStream = null;
                File file = Environment.getExternalStorageDirectory();
                // Saves go to an Anupama Pics folder under the external storage root; mkdirs
                // creates it on first use, and its false result when the folder already exists is
                // ignored.
                File dir = new File(file + "/Anupama Pics/");

                dir.mkdirs();
                // The name is Date.toString of the creation time plus .png, so it changes only
                // when the screen is opened anew.
                File filename = new File(dir, currentTime + ".png");

                try {

                    fOutputStream = new FileOutputStream(filename);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                    fOutputStream.flush();
                    fOutputStream.close();
                    Toast.makeText(PW_Image_View_Activity.this, "Download Completed!", Toast.LENGTH_LONG).show();

                } catch (FileNotFoundException e) {
                    // Both failure kinds, including a file that cannot be opened for writing, end
                    // in the same retry toast.
                    e.printStackTrace();
                    Toast.makeText(PW_Image_View_Activity.this, " Error in Download !\n TRY AGAIN", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();

                    Toast.makeText(PW_Image_View_Activity.this, " Error in Download !\n TRY AGAIN", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Builds and shows a one-button alert with the warning icon; OK has an empty handler, so
     * pressing it only dismisses the dialog, as AlertDialog buttons do.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting alert dialog icon
        alertDialog.setIcon(R.drawable.warning);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Back offers the interstitial, if ready, before closing this screen.
     */
    @Override
    public void onBackPressed() {
        ShowAds();
        super.onBackPressed();
        finish();
    }

    /**
     * The toast appears on every call, but the interstitial only when one has finished loading;
     * reloading is left to onAdClosed.
     */
    private void ShowAds() {
        Toast.makeText(PW_Image_View_Activity.this, " Show Ads ", Toast.LENGTH_SHORT).show();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Needs a laid-out view: a width or height of zero makes Bitmap.createBitmap throw
     * IllegalArgumentException. The ARGB_8888 bitmap is freshly allocated, so the view's draw
     * output is its only content.
     */
    public static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


}
