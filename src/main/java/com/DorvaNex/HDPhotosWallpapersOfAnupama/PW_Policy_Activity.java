/*
 * Shows the bundled privacy policy page and gates entry to MainActivity behind a consent checkbox.
 * Two flags in the MyPref preferences track the choice: terms mirrors the checkbox, and status
 * becomes true once OK is pressed with the box ticked. The OK button has a click handler only
 * while the box is ticked, so it does nothing until consent is given. Exit ends the process.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class PW_Policy_Activity extends AppCompatActivity {
    boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pw_privacy);

        WebView wv = findViewById(R.id.webvew);
        wv.loadUrl("file:///android_asset/privacy_policy.html");
        final CheckBox checkBox = findViewById(R.id.terms_condition);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Seeds both flags with false only on the first run; later runs keep whatever was saved,
        // which the restore step below relies on.
        if (!prefs.contains("terms")) {
            editor.putBoolean("terms", false);
            editor.commit(); // Very important
        }
        if (!prefs.contains("status")) {
            editor.putBoolean("status", false);
            editor.commit(); // Very important
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each tick attaches a new OK handler, replacing any earlier one, so repeated
                // toggling never stacks handlers.
                if (b) {

                    editor.putBoolean("terms", true);
                    editor.commit(); // Very important
                    Button ok =  findViewById(R.id.Ok_Btn);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // status is only written here, after consent, so it records that the
                            // user has passed this screen at least once.
                            editor.putBoolean("status", true);
                            editor.commit();
                            startActivity(new Intent(PW_Policy_Activity.this, MainActivity.class));
                            PW_Policy_Activity.this.finish();
                        }
                    });
                } else {
                    editor.putBoolean("terms", false);
                    editor.commit();
                    // Unticked, OK does nothing again.
                    findViewById(R.id.Ok_Btn).setOnClickListener(null);}

            }

        });
        // The saved choice is restored after the listener is attached, so a box that starts ticked
        // also gives OK its handler.
        if (prefs.getBoolean("terms", false)) {
            checkBox.setChecked(true);
        }
        Button exit = findViewById(R.id.Exit_Btn);
        // Exit stops the whole process rather than only this screen.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.exit(0);
                PW_Policy_Activity.this.finish();
            }
        });
    }


}
