/*
 * Click handler for the image viewer: an action code fixed at construction picks between sharing
 * the viewer's file with an image MIME pattern and running the activity's back handling.
 */
package app.ui.listener;

import android.view.View;

import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;

public final class ImageviewActivityClickListener implements View.OnClickListener {
    public final int action;
    public final ImageviewActivity activity;
    public ImageviewActivityClickListener(ImageviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 shares the image, any other value goes back.
        switch (action) {
            case 0:
                // datapath is read at click time, so whatever value it holds then is what gets
                // shared.
                ImageViewClickListener.share(activity, activity.datapath, "image/*");
                break ;
            default:
                activity.onBackPressed();
                break ;
        }
    }
}
