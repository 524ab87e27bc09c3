package app.ui.listener;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Keeps the splash activity so response handling can reach it.
 */
public class SplashResponseListener implements Response.Listener<JSONObject> {
    public final SplashActivity activity;
    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /** Keys missing from the config keep their current values. */
    @Override
    public void onResponse(JSONObject response) {
        SplashActivity.adNetwork = response.optString("adNetwork", SplashActivity.adNetwork);
        SplashActivity.updateFlag = response.optString("updateFlag", SplashActivity.updateFlag);
        SplashActivity.updateUrl = response.optString("updateUrl", SplashActivity.updateUrl);
        // The update button opens this app's own store page.
        SplashActivity.appPackageName = activity.getPackageName();
        SplashActivity.showUpdateOrProceed(activity);
    }

}
