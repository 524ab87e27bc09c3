package app.ui.listener;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import e1.p_2;

import org.json.JSONObject;

/**
 * Keeps the splash activity so response handling can reach it.
 */
public class SplashResponseListener implements p_2.b_2<JSONObject> {
    public final SplashActivity activity;
    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }


}
