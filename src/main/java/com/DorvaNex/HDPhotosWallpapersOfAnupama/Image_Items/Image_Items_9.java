/*
 * Shows a two-column grid of pictures read from one database node, with a banner ad and an
 * interstitial ad. onCreate shows a blocking progress dialog, starts both ad loads and points the
 * list at the node. onStart then attaches a fresh adapter that turns each child record into a
 * BlogViewHolder, and onStop detaches it. Each holder loads its picture link into a thumbnail and,
 * when tapped, opens the full view activity with that link. The dialog is closed from the
 * interstitial callbacks, so those callbacks share the dialog and the ad object with onCreate.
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

public class Image_Items_9 extends AppCompatActivity {

    ImageView postimage;
    LinearLayout lin;
    InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused for the banner, the first interstitial load and every
     * reload.
     */
    AdRequest adRequest;
    private GridLayoutManager lLayout;
    private RecyclerView mImageList;
    private DatabaseReference mdatabase;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_image);

        progressDialog=new ProgressDialog(this);
        // The user cannot close this dialog; only the interstitial callbacks below call dismiss.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("loading...");
        progressDialog.setTitle("Please On Your Internet Connection...!");
        progressDialog.setIcon(R.drawable.wait);
        progressDialog.show();

        AdView adview = findViewById(R.id.ad_view);
        adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        //ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstial_Code));
        mInterstitialAd.loadAd(adRequest);
        // Either callback dismisses the dialog, so the screen becomes usable after the first ad
        // result, whether the ad arrived or failed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    progressDialog.dismiss();
                } else {
                    mInterstitialAd.loadAd(adRequest);
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode){
                // A failed load at once starts another with the same request, so loads repeat
                // until one succeeds; onAdLoaded then shows the ad immediately.
                mInterstitialAd.loadAd(adRequest);
                progressDialog.dismiss();
            }
        });

        lLayout = new GridLayoutManager(this,2);
        mdatabase = FirebaseDatabase.getInstance().getReference().child("Anupama Pics 9");
        // The Firebase client keeps this node cached and updated locally even while no adapter is
        // listening.
        mdatabase.keepSynced(true);

        mImageList = findViewById(R.id.img_list);
        mImageList.setLayoutManager(new GridLayoutManager(this,2, GridLayoutManager.VERTICAL, false));
        mImageList.scrollToPosition(-1);
        mImageList.setItemViewCacheSize(4);
        mImageList.setDrawingCacheEnabled(true);
        mImageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new adapter is built on every start because onStop cleans up the previous one; it
        // listens to mdatabase, maps each child to the model class and inflates pw_show_sample per
        // cell.
        FirebaseRecyclerAdapter<PW_Image_Sample_Activity, BlogViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<PW_Image_Sample_Activity, BlogViewHolder>(
                PW_Image_Sample_Activity.class,
                R.layout.pw_show_sample,
                BlogViewHolder.class,
                mdatabase
        ) {
            @Override
            protected void populateViewHolder(BlogViewHolder viewHolder, PW_Image_Sample_Activity model, final int position) {

                // Only the model's image link string is used; the activity is passed as context so
                // the holder can start activities and tie Glide loads to it.
                viewHolder.setImage(Image_Items_9.this,model.getImg_link_3D());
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

        // Both branches start MainActivity; a loaded interstitial is simply shown first, and super
        // then finishes this activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Public and static because the adapter receives the class, not an instance, and creates
     * holders itself through the View constructor.
     */
    public static class BlogViewHolder extends RecyclerView.ViewHolder {


        private ImageView postimage;
        View mview;

        public BlogViewHolder(View itemView) {
            super(itemView);

            mview = itemView;

        }
        public void setImage(final Context ctx, final String image ) {
            postimage = mview.findViewById(R.id.post_image);
            // Shows the placeholder until the link loads; dontTransform skips any resize or crop,
            // and dontAnimate drops the fade-in.
            Glide.with(ctx).load(image)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_view)
                            .dontAnimate()
                            .dontTransform())
                    .into(postimage);

        // Each bind replaces the earlier listener, so the captured link always matches the record
        // now in this cell.
        postimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mview.getContext(), PW_Image_View_Activity.class);
                intent.putExtra("news_Item",image);
                ctx.startActivity(intent);
                // Hides the tapped thumbnail while the full view opens, and the long toast asks
                // the user to wait.
                postimage.setVisibility(View.INVISIBLE);
                Toast.makeText(mview.getContext()," Please Wait.. ",Toast.LENGTH_LONG).show();
            }
        });
    }
}
}
