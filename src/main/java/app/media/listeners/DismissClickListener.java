package app.media.listeners;

import android.view.View;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

/**
 * Dismisses the given dialog on click. Every mode ends in dismiss(); the mode only decides which
 * adapter's defaultType is read first.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final FileInfoDialog dialog;

    public DismissClickListener(FileInfoDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                FileInfoDialog dialog = this.dialog;
                int adapterType = RecoverImagesActivity.ImageAdapter.defaultType;
                dialog.dismiss();
                return;
            }
        }
        FileInfoDialog videoDialog = this.dialog;
        int adapterType = RecoverVideoActivity.VideoAdapter.defaultType;
        videoDialog.dismiss();
    }
}
