package app.media.listeners;

import android.app.Dialog;
import android.view.View;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;
import com.quavimex.photo.video.filerecovery.startActivity;

/**
 * Close button handler for dialogs. Every kind just cancels the dialog, so kind only records which
 * screen made it.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCancelListener(Dialog dialog, int type) {
        this.kind = type;
        // The switch has only a default branch, so dialog is assigned for every type.
        switch (type) {
            default:
                this.dialog = dialog;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10:
                // cancel() runs any OnCancelListener set on the dialog before dismissing it, which
                // dismiss() alone does not.
                this.dialog.cancel();
                return;
            case 9:
                this.dialog.cancel();
                return;
            case 8:
                this.dialog.cancel();
                return;
            case 7: {
                Dialog dialog = this.dialog;
                int type = startActivity.defaultFlag;
                dialog.cancel();
                return;
            }
            case 6: {
                Dialog dialog = this.dialog;
                int type = VideoShowFragment.FileAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 5: {
                Dialog dialog = this.dialog;
                int type = RecoverVideoActivity.VideoAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 4: {
                Dialog dialog = this.dialog;
                int type = RecoverVideoActivity.VideoAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 3: {
                Dialog dialog = this.dialog;
                int type = RecoverImagesActivity.ImageAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 2: {
                Dialog dialog = this.dialog;
                int type = RecoverImagesActivity.ImageAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 1: {
                Dialog dialog = this.dialog;
                int type = ImageRecoverFragment.ImageAdapter.defaultType;
                dialog.cancel();
                return;
            }
            case 0:
            // Kind 0 and any value outside 1 to 10 land here.
            default:
                this.dialog.cancel();
                return;
        }
    }
}
