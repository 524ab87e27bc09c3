/*
 * Opens this app's store listing for SplashActivity.appPackageName, first through a store app and,
 * when no activity handles that intent, through the store's web page.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

public class MarketClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public MarketClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + SplashActivity.appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // The fallback uses the same package name, so both routes reach the same listing.
            activity.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + SplashActivity.appPackageName)));
        }
    }
}
