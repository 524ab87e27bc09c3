package com.applovin.exoplayer2.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

/**
 * Delayed start of a viewer: closes the list screen's loading dialog, then starts the intent.
 */
public final class c0_2 implements Runnable {
    public final Activity activity;
    public final ProgressDialog dialog;
    public final Intent intent;

    public c0_2(RecoverImagesActivity activity, Intent intent) {
        this.activity = activity;
        this.dialog = activity.loadingDialog;
        this.intent = intent;
    }

    public c0_2(RecoverVideoActivity activity, Intent intent) {
        this.activity = activity;
        this.dialog = activity.pd;
        this.intent = intent;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.startActivity(intent);
    }
}
