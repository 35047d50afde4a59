/*
 * Starts OneSignal push handling, then shows a spinner with the action bar hidden, and after a
 * fixed delay opens MainActivity and closes itself.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.onesignal.OneSignal;

public class PW_Splash_Activity extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 1000;

    /**
     * Push setup runs before the layout: OneSignal shows messages that arrive in the foreground as
     * notifications and unsubscribes the device when notifications are disabled.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        //initializing OneSignal
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        setContentView(R.layout.pw_splash_activity);
        getSupportActionBar().hide();

        ProgressBar progressBar = findViewById(R.id.progress);
        FadingCircle fadingCircle = new FadingCircle();
        // FadingCircle replaces the bar's default indeterminate drawable with an animated spinner.
        progressBar.setIndeterminateDrawable(fadingCircle);

        // The Runnable fires 5000 ms later on the main thread; finish removes the splash so Back
        // from MainActivity does not return to it.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Start the next activity
                Intent mainIntent = new Intent().setClass(
                        PW_Splash_Activity.this, MainActivity.class);
                startActivity(mainIntent);

                // close this activity
                finish();
            }
        }, 5000L);

    }
}
