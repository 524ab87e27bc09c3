package app.ui.listener;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import e1.p_2;

/**
 * Keeps the splash activity so error handling can reach it.
 */
public class SplashErrorListener implements p_2.a_2 {
    public final SplashActivity activity;
    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }


}
