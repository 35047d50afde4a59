/*
 * Presents a two-column grid of images read live from one Firebase Realtime Database child, with a
 * banner ad and an interstitial ad. onCreate shows a blocking progress dialog, begins both ad
 * loads and sets up the list and the database reference. onStart binds a fresh
 * FirebaseRecyclerAdapter that passes each record's link to BlogViewHolder, and onStop releases
 * it. A thumbnail tap opens PW_Image_View_Activity with its link, and Back shows a ready
 * interstitial before going to MainActivity.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.DorvaNex.HDPhotosWallpapersOfAnupama.MainActivity;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.PW_Image_Sample_Activity;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.PW_Image_View_Activity;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Image_Items_3 extends AppCompatActivity {
    ImageView postimage;
    LinearLayout lin;
    /**
     * The user cannot cancel it; the interstitial listener alone closes it, when the first load
     * succeeds or fails.
     */
    ProgressDialog progressDialog;
    //banner ad
    AdRequest adRequest;
    //interstial ad
    InterstitialAd mInterstitialAd;

    private RecyclerView mImageList;
    private DatabaseReference mdatabase;

    private GridLayoutManager lLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_image);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("loading..."); // set message
        progressDialog.setTitle("Please On Your Internet Connection...!"); // set title
        progressDialog.setIcon(R.drawable.wait); // set icon
        progressDialog.show(); // show progress dialog

        //Banner Ads
        AdView mAdView = findViewById(R.id.ad_view);
        // A single request is reused for the banner, the first interstitial load and every reload
        // from the listener.
        adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown right after it loads, on top of the grid; the dialog
                // is closed on both branches.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progressDialog.dismiss();
                } else {
                    mInterstitialAd.loadAd(adRequest);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Another ad is requested with the same request after a failure, and the dialog is
                // still closed so the grid is usable.
                mInterstitialAd.loadAd(adRequest);
                progressDialog.dismiss(); // when error occurs dismiss progress dialog
            }
        });

        lLayout = new GridLayoutManager(Image_Items_3.this, 2);
        // keepSynced(true) keeps this child's data cached and kept current on the device even
        // while no adapter listens.
        mdatabase = FirebaseDatabase.getInstance().getReference().child("Anupama Pics 3");
        mdatabase.keepSynced(true);

        mImageList = findViewById(R.id.img_list);
        mImageList.setLayoutManager(new GridLayoutManager(Image_Items_3.this,
                2, GridLayoutManager.VERTICAL, false));
        mImageList.scrollToPosition(-1);
        // Holds up to four off-screen rows ready without binding them again.
        mImageList.setItemViewCacheSize(4);
        mImageList.setDrawingCacheEnabled(true);
        mImageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // A fresh adapter is built on every start from mdatabase, already set in onCreate; it
        // inflates one pw_show_sample row per child record and maps each to
        // PW_Image_Sample_Activity.
        FirebaseRecyclerAdapter<PW_Image_Sample_Activity,BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<PW_Image_Sample_Activity, BlogViewHolder>(
                PW_Image_Sample_Activity.class,
                R.layout.pw_show_sample,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, PW_Image_Sample_Activity model, int position) {
                // Only the record's 3D link is used; the position has no effect.
                viewHolder.setImage(Image_Items_3.this,model.getImg_link_3D());

            }
        };

        mImageList.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter stops listening to the database; onStart attaches a new one.
        ((FirebaseRecyclerAdapter<?, ?>) mImageList.getAdapter()).cleanup();
    }

    /**
     * Static, with a public View constructor, so the adapter can build it from
     * BlogViewHolder.class alone.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder{
        View mview;
        private ImageView postimage;

        public BlogViewHolder(View itemView){
            super(itemView);
            mview = itemView;
        }

        /**
         * Invoked on every bind, recycled holders too, so it finds the ImageView again, starts a
         * new Glide load and replaces the click listener; the final parameters keep this row's
         * link for that listener.
         */
        public void setImage(final Context ctx, final String image){

            postimage = mview.findViewById(R.id.post_image);

            // The placeholder is shown until the link loads; dontAnimate skips the fade-in and
            // dontTransform applies no Glide transformation.
            Glide.with(ctx)
                    .load(image)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_view)
                            .dontAnimate()
                            .dontTransform()
                    )
                    .into(postimage);

            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The link is put under the extra key news_Item, which the viewer must read
                    // with that same key.
                    Intent intent = new Intent(mview.getContext(), PW_Image_View_Activity.class);
                    intent.putExtra("news_Item", image);
                    ctx.startActivity(intent);
                    postimage.setVisibility(View.INVISIBLE);
                    Toast.makeText(mview.getContext(), " Please Wait.. ", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // MainActivity starts on both branches; a loaded interstitial is only shown first.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        // Runs last, so this screen finishes after MainActivity has been started.
        super.onBackPressed();
    }
}
