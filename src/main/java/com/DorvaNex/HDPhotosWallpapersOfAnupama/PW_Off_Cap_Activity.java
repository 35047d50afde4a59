/*
 * Application subclass that turns on Firebase Realtime Database disk persistence at process start,
 * before any activity uses the database.
 */
package com.DorvaNex.HDPhotosWallpapersOfAnupama;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class PW_Off_Cap_Activity extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

    }
}
