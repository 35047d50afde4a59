package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_1;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_10;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_2;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_3;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_4;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_5;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_6;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_7;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_8;
import com.DorvaNex.HDPhotosWallpapersOfAnupama.Image_Items.Image_Items_9;

/**
 * Menu of the ten image sets. Until the privacy policy is accepted ("status" in MyPref), it hands
 * over to PW_Policy_Activity instead.
 */
public class MainActivity extends AppCompatActivity {

    // The Nth entry of R.array.image_sets opens the Nth screen.
    private static final Class<?>[] IMAGE_SETS = {
            Image_Items_1.class, Image_Items_2.class, Image_Items_3.class, Image_Items_4.class,
            Image_Items_5.class, Image_Items_6.class, Image_Items_7.class, Image_Items_8.class,
            Image_Items_9.class, Image_Items_10.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if (!prefs.getBoolean("status", false)) {
            startActivity(new Intent(MainActivity.this, PW_Policy_Activity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        ListView imageSets = findViewById(R.id.image_sets);
        imageSets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, IMAGE_SETS[position]));
                // Back on a set's screen opens the menu anew, so this one is not kept under it.
                finish();
            }
        });
    }
}
