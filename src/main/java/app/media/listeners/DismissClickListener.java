/*
 * Lets one listener class serve several buttons of a FileInfoDialog, each built with its own mode,
 * though any click only closes that dialog.
 */
package app.media.listeners;

import android.view.View;


/**
 * Dismisses the given dialog on click. Every mode ends in dismiss().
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
                this.dialog.dismiss();
                return;
            }
        }
        this.dialog.dismiss();
    }
}
