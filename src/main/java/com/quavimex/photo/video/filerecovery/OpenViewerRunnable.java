/*
 * Runnable that closes a list screen's loading dialog and then starts a viewer intent from that
 * screen; the two constructors differ only in which screen type supplies the dialog.
 */
package com.quavimex.photo.video.filerecovery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;


/**
 * Delayed start of a viewer: closes the list screen's loading dialog, then starts the intent.
 */
public final class OpenViewerRunnable implements Runnable {
    public final Activity activity;
    public final ProgressDialog dialog;
    public final Intent intent;

    public OpenViewerRunnable(RecoverImagesActivity activity, Intent intent) {
        this.activity = activity;
        // The dialog is captured here, so replacing loadingDialog later does not change which
        // dialog run dismisses.
        this.dialog = activity.loadingDialog;
        this.intent = intent;
    }

    public OpenViewerRunnable(RecoverVideoActivity activity, Intent intent) {
        this.activity = activity;
        this.dialog = activity.loadingDialog;
        this.intent = intent;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.startActivity(intent);
    }
}
