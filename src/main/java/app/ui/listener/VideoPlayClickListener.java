/*
 * Serves the buttons of the recovered-video player, acting on the activity's datapath: action 0
 * copies the video into the public downloads folder under RecoveredData/Video, 1 shares it through
 * ImageViewClickListener.share with a video type, and any other value goes back.
 */
package app.ui.listener;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.Activity.RecoverdVideoplayActivity;

import java.io.File;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final int action;
    public final RecoverdVideoplayActivity activity;
    public VideoPlayClickListener(RecoverdVideoplayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                File filess = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                        + "/RecoveredData/Video");
                // The folder is created first if absent; the copy and toast run whether or not
                // that succeeds.
                if (!filess.exists()) {
                    filess.mkdir();
                }
                activity.copyFiles(activity.datapath, Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)
                        + "/RecoveredData/Video");
                Toast.makeText(activity, "Successfully Recover",
                        Toast.LENGTH_SHORT).show();
                break ;
            case 1:
                // Shares through the same FileProvider authority as images, so the provider's
                // paths must also cover this file.
                ImageViewClickListener.share(activity, activity.datapath, "video/*");
                break ;
            default:
                activity.onBackPressed();
                break ;
        }

    }
}
