/*
 * Lists the images linked from one Firebase Realtime Database node as a two-column grid, alongside
 * a banner ad and a full-screen interstitial. onCreate prepares the ads, a blocking progress
 * dialog, the list and the database reference. onStart attaches a fresh FirebaseRecyclerAdapter to
 * that reference, and onStop releases it. A tap on a cell opens the full image screen, and back
 * always relaunches MainActivity.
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

public class Image_Items_5 extends AppCompatActivity {

    private RecyclerView mImageList;
    LinearLayout lin;
    private GridLayoutManager lLayout;
    InterstitialAd mInterstitialAd;

    AdRequest adRequest;
    private DatabaseReference mdatabase;
    ImageView postimage;
    /**
     * The dialog can't be cancelled, so only the interstitial listener's load result, success or
     * failure, takes it down.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_image);

                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("loading...");
                progressDialog.setTitle("Please On Your Internet Connection...!");
                progressDialog.setIcon(R.drawable.wait);
                progressDialog.show();

        AdView mAdView = findViewById(R.id.ad_view);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown the moment it loads, over the grid. Either branch
                // closes the progress dialog.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progressDialog.dismiss();
                } else {
                    mInterstitialAd.loadAd(adRequest);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // On failure, another load starts with the same request and the dialog still
                // closes. The grid works without an ad, and a later success shows the ad.
                mInterstitialAd.loadAd(adRequest);
                progressDialog.dismiss();

            }
        });

        lLayout = new GridLayoutManager(Image_Items_5.this, 2);

        mdatabase = FirebaseDatabase.getInstance().getReference().child("Anupama Pics 5");
        // This node's data stays held and updated in the local cache even when nothing is
        // listening.
        mdatabase.keepSynced(true);
        mImageList = findViewById(R.id.img_list);
        mImageList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mImageList.scrollToPosition(-1);
        // Four off-screen cells are kept bound, so a short scroll back doesn't rebind them or
        // reload their images.
        mImageList.setItemViewCacheSize(4);
        mImageList.setDrawingCacheEnabled(true);
        mImageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is rebuilt on each start because onStop cleans up the old one. Children are
        // read as PW_Image_Sample_Activity, and BlogViewHolder is instantiated by reflection,
        // hence its public static form and View constructor.
        FirebaseRecyclerAdapter<PW_Image_Sample_Activity, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<PW_Image_Sample_Activity, BlogViewHolder>(PW_Image_Sample_Activity.class, R.layout.pw_show_sample, BlogViewHolder.class, mdatabase) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, PW_Image_Sample_Activity model, int position) {
                // The activity serves as the context, so setImage can start the viewer and Glide
                // tracks this screen's lifecycle.
                viewHolder.setImage(Image_Items_5.this,model.getImg_link_3D());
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

    @Override
    public void onBackPressed() {
        // MainActivity is started either way; a loaded interstitial is simply shown first.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        super.onBackPressed();
    }

    public static class BlogViewHolder extends RecyclerView.ViewHolder {
        View mview;
        private ImageView postimage;

        public BlogViewHolder(View itemView) {
            super(itemView);
            mview = itemView;
        }

        /**
         * Called on each bind, also when a recycled holder takes a new row, so the lookup, the
         * image request and the click listener are redone every time.
         */
        public void setImage(final Context ctx, final String image) {
            postimage = mview.findViewById(R.id.post_image);

            // The placeholder fills the cell until the download finishes. dontAnimate skips the
            // fade-in, and dontTransform applies no Glide transformation, so the ImageView alone
            // scales the image.
            Glide.with(ctx).load(image)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_view)
                            .dontAnimate()
                            .dontTransform())

                    .into(postimage);

            // This replaces the listener from the previous bind, so a reused cell opens the link
            // it now shows.
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent itemIntent = new Intent(mview.getContext(), PW_Image_View_Activity.class);
                    itemIntent.putExtra("news_Item", image);
                    ctx.startActivity(itemIntent);
                    // The tapped thumbnail is hidden and a long toast appears while the viewer
                    // starts.
                    postimage.setVisibility(View.INVISIBLE);
                    Toast.makeText(mview.getContext(), " Please Wait.. ", Toast.LENGTH_LONG).show();
                }
            });


        }
    }


}
