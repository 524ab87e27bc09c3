/*
 * Click handler for the video player: an action code fixed at construction picks between sharing
 * the player's file with a video MIME pattern and running the activity's back handling.
 */
package app.ui.listener;

import android.view.View;

import com.quavimex.photo.video.filerecovery.Activity.VideoPlayActivity;

public final class VideoPlayActivityClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayActivity activity;
    public VideoPlayActivityClickListener(VideoPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 shares the video, any other value goes back.
        switch (action) {
            case 0:
                // datapath is read at click time, so whatever value it holds then is what gets
                // shared.
                ImageViewClickListener.share(activity, activity.datapath, "video/*");
                break ;
            default:
                activity.onBackPressed();
                break ;
        }
    }
}
