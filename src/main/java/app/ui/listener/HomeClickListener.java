/*
 * Handles the home screen's buttons, with action picked by the caller: 0 opens image recovery, 1
 * opens video recovery, and any other value hands the clicked view to the activity's data method.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.quavimex.photo.video.filerecovery.Activity.HomeActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import app.ads.AdsHelper;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;
    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, RecoverImagesActivity.class));
                // Each navigation click also asks the shared ads helper to show an ad, after the
                // start call.
                AdsHelper.getInstance().showAd();
                break ;
            case 1:
                activity.startActivity(new Intent(activity, RecoverVideoActivity.class));
                AdsHelper.getInstance().showAd();
                break ;
            default:
                activity.data(view);
                break ;
        }

    }
}
