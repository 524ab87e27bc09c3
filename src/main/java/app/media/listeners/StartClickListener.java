/*
 * Routes a click to startActivity: mode 0 calls haspermission with the clicked view, and every
 * other mode calls startAct.
 */
package app.media.listeners;

import android.view.View;

import com.quavimex.photo.video.filerecovery.startActivity;

public final class StartClickListener implements View.OnClickListener {
    public final int mode;
    public final startActivity activity;

    public StartClickListener(startActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The empty case 0 leaves the switch, so only mode 0 reaches haspermission below.
        switch (this.mode) {
            default: {
                this.activity.startAct(v);
                return;
            }
            case 0:
        }
        this.activity.haspermission(v);
    }
}
