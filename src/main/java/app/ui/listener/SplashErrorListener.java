package app.ui.listener;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Keeps the splash activity so error handling can reach it.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;
    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    /** Without the config the default flags stand, so the app goes on as usual. */
    @Override
    public void onErrorResponse(VolleyError error) {
        SplashActivity.showUpdateOrProceed(activity);
    }

}
