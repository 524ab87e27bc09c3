package app.media.listeners;

import android.view.View;

import com.quavimex.photo.video.filerecovery.startActivity;

/**
 * Mode 0 calls haspermission; any other mode calls startAct. Both receive the clicked view.
 */
public final class StartClickListener implements View.OnClickListener {
    public final int mode;
    public final startActivity activity;

    public StartClickListener(startActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default: {
                startActivity startTarget = this.activity;
                int startState = startActivity.defaultFlag;
                startTarget.startAct(v);
                return;
            }
            // default returns first. case 0 falls out of the switch to the permission call below.
            case 0:
        }
        startActivity permissionTarget = this.activity;
        int permissionState = startActivity.defaultFlag;
        permissionTarget.haspermission(v);
    }
}
