/*
 * Cancels its dialog when the clicked view is tapped. The kind code only selects a switch case,
 * and every case, unknown codes included, makes the same cancel call.
 */
package app.media.listeners;

import android.app.Dialog;
import android.view.View;


public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Caller's code; PopupMenuListener passes 0 to 6 and 9, and none of them changes what a click
     * does.
     */
    public final int kind;

    public DialogCancelListener(Dialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 10:
                // Dialog.cancel runs the dialog's cancel listener, if one is set, and then
                // dismisses the dialog.
                this.dialog.cancel();
                return;
            case 9:
                this.dialog.cancel();
                return;
            case 8:
                this.dialog.cancel();
                return;
            case 7:
                this.dialog.cancel();
                return;
            case 6:
                this.dialog.cancel();
                return;
            case 5:
                this.dialog.cancel();
                return;
            case 4:
                this.dialog.cancel();
                return;
            case 3:
                this.dialog.cancel();
                return;
            case 2:
                this.dialog.cancel();
                return;
            case 1:
                this.dialog.cancel();
                return;
            case 0:
            default:
                this.dialog.cancel();
                return;
        }
    }
}
