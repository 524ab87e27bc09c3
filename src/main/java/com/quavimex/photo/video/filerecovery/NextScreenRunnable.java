/*
 * One Runnable with two modes chosen by the constructor: each constructor sets one screen field
 * and leaves the other null, and run tests only the splash field, so the start-screen branch
 * relies on startScreen being set.
 */
package com.quavimex.photo.video.filerecovery;

import android.content.Intent;

import com.quavimex.photo.video.filerecovery.Activity.HomeActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

/**
 * Delayed step of the first two screens: the splash goes on to the start screen, and the start
 * screen closes its progress dialog and opens Home.
 */
public final class NextScreenRunnable implements Runnable {
    public final SplashActivity splashActivity;
    public final startActivity startScreen;

    public NextScreenRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
        this.startScreen = null;
    }

    public NextScreenRunnable(startActivity startScreen) {
        this.splashActivity = null;
        this.startScreen = startScreen;
    }

    @Override
    public void run() {
        if (splashActivity != null) {
            splashActivity.startActivity(new Intent(splashActivity, startActivity.class));
            // Finishing takes the splash off the back stack; the start-screen branch below leaves
            // its own screen running.
            splashActivity.finish();
            return;
        }
        // AppFlowTest checks that this dialog is gone and Home is started after 1.5 s.
        startScreen.progressDialog.dismiss();
        startScreen.startActivity(new Intent(startScreen, HomeActivity.class));
    }
}
