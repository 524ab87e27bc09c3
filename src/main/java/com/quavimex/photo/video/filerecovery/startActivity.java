/*
 * Entry screen. It initialises and loads ads, shows a native ad, and wires the start button and
 * the privacy text to StartClickListener with codes 0 and 1. haspermission checks the storage read
 * and write permissions. When both are granted it shows a progress dialog and posts
 * NextScreenRunnable after 1.5 seconds; otherwise it requests them. Pressing back opens an exit
 * dialog with its own native ad instead of leaving the screen.
 */
package com.quavimex.photo.video.filerecovery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import app.ads.AdsHelper;
import app.media.listeners.DialogCancelListener;
import app.media.listeners.StartClickListener;
import recovery.ImageDeleteClickListener;

public class startActivity extends AppCompatActivity {
    public RelativeLayout cvStart;
    public ProgressDialog progressDialog;
    public TextView privacyPolicy;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The ad helper is initialised here, before loadAds and showNative use it.
        AdsHelper.getInstance().init(this);
        AdsHelper.getInstance().loadAds(this);
        // requireNonNull throws if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");
        FrameLayout nativeLayout = findViewById(R.id.google_native_lay1);
        AdsHelper.getInstance().showNative(this, nativeLayout);

        cvStart = findViewById(R.id.cv_start);
        privacyPolicy = findViewById(R.id.privacypolicy);

        cvStart.setOnClickListener(new StartClickListener(this, 0));
        privacyPolicy.setOnClickListener(new StartClickListener(this, 1));
    }

    /**
     * Continues only when both permissions are granted. Otherwise both permissions are requested together
     * with code 100.
     */
    public void haspermission(View view) {
        boolean ReadStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean WriteStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if (ReadStorage && WriteStorage) {
            progressDialog.show();
            // new Handler() binds to the calling thread's looper, so NextScreenRunnable runs 1500
            // ms later on the UI thread while the dialog is showing.
            new Handler().postDelayed(new NextScreenRunnable(this), 1500);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 100);
        }
    }

    /**
     * super is not called, so back never closes the activity by itself. The close control goes to
     * DialogCancelListener with code 7, and the cancel button goes to ImageDeleteClickListener
     * with this dialog.
     */
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Dialog_MinWidth);
        dialog.setContentView(R.layout.dialog_exit);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        FrameLayout nativeLayout = dialog.findViewById(R.id.google_native_lay1);
        AdsHelper.getInstance().showNative(this, nativeLayout);
        dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 7));
        dialog.findViewById(R.id.cancle_btn).setOnClickListener(new ImageDeleteClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens a fixed web address through a VIEW intent, handled by whichever app the system
     * chooses.
     */
    public void startAct(View view) {
        String mUrl = "https://google.com";
        Intent in = new Intent("android.intent.action.VIEW", Uri.parse(mUrl));
        startActivity(in);
    }
}
