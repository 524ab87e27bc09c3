/*
 * Home screen that hides the action bar, loads an interstitial ad and shows a native ad, then
 * sends taps to the recovery screens. The image, video and all buttons go through
 * HomeClickListener with codes 0, 1 and 2. The audio button, data() and showAds() start their
 * screens directly and show the interstitial. The interstitial is loaded in onCreate, so loading
 * has begun before any tap asks to show it.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

import app.ads.AdsHelper;
import app.ui.listener.HomeClickListener;

public class HomeActivity extends AppCompatActivity {


    public RelativeLayout imageButton;
    public RelativeLayout videoButton; // Declare videoButton

    public TextView allButton;
    public RelativeLayout audioButton;
    public FrameLayout nativeAdLayout;

    public void data(View v) {
        Intent i = new Intent(HomeActivity.this, RecoverdDataActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing RecoverdDataActivity in
        // the task rather than stacking another copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        AdsHelper.getInstance().showInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that provides one.
        actionBar.hide();
        AdsHelper.getInstance().loadInterstitial(HomeActivity.this);
        
        imageButton = findViewById(R.id.re_image);
        videoButton = findViewById(R.id.re_video);
        audioButton = findViewById(R.id.re_audio);
        allButton = findViewById(R.id.re_all);
        nativeAdLayout = findViewById(R.id.google_native_lay1);
        AdsHelper.getInstance().showNativeAd(HomeActivity.this, nativeAdLayout);
        imageButton.setOnClickListener(new HomeClickListener(this, 0));
        videoButton.setOnClickListener(new HomeClickListener(this, 1));
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHelper.getInstance().showInterstitial();
                Intent i = new Intent(HomeActivity.this, RecoverAudioActivity.class);
                startActivity(i);
            }
        });
        allButton.setOnClickListener(new HomeClickListener(this, 2));
    }



    public void showAds(View view) {
        Intent intent = new Intent(HomeActivity.this, RecoverAudioActivity.class);
        startActivity(intent);
        AdsHelper.getInstance().showInterstitial();
    }
}
