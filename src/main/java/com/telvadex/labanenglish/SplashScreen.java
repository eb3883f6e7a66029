/*
 * Splash screen that checks both location permissions 300 ms after creation. If both are granted
 * it opens MainActivity; otherwise it requests them and opens MainActivity once the first
 * requested permission is granted.
 */
package com.telvadex.labanenglish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends FragmentActivity {

    private static final int REQUEST_LOCATION = 1;
    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        timer = new Timer();
        // The task runs once on the Timer's own thread, not the UI thread; the cancel in either
        // branch ends that thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int permission1 = ActivityCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int permission2 = ActivityCompat.checkSelfPermission(SplashScreen.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(SplashScreen.this,MainActivity.class));
                    finish();
                    timer.cancel();
                }else{
                    ActivityCompat.requestPermissions(SplashScreen.this,PERMISSIONS_LOCATION,REQUEST_LOCATION);
                    timer.cancel();
                }
            }
        }, 300);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // Only grantResults[0] is checked, which is the fine-location answer given the
                // order of PERMISSIONS_LOCATION. On denial nothing happens and the splash stays on
                // screen. Calling cancel again on a Timer that is already cancelled has no effect.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startActivity(new Intent(SplashScreen.this,MainActivity.class));
                    finish();
                    timer.cancel();
                }
            }
        }

    }
}
