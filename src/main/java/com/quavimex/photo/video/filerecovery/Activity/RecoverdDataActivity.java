/*
 * Hosts three tabs, images, videos and music, and each one swaps a new fragment into the
 * R.id.pager container and restyles the tab strip. The activity is the click listener for all
 * three tabs. onClick resets every tab to the plain look with resetTabs, replaces the fragment
 * with showFragment and then highlights the tapped tab. onCreate starts with the images tab
 * highlighted and its fragment shown, attaches a banner ad and gives the back button to
 * ActivityClickListener.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavimex.photo.video.filerecovery.R;

import app.ads.AdsHelper;
import app.media.listeners.AudioRecoverFragment;
import app.media.listeners.ImageRecoverFragment;
import app.media.listeners.VideoShowFragment;
import app.ui.listener.ActivityClickListener;

public class RecoverdDataActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout imagesTab, videoTab, musicTab;
    public TextView imageText, videoText, musicText;


    // Show a fragment dynamically
    public void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Replace the pager content, using the fragment-open transition
        fragmentTransaction.replace(R.id.pager, fragment, null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit() schedules the transaction rather than running it at once. Because nothing is
        // added to the back stack, the back key leaves the activity instead of returning to an
        // earlier tab.
        fragmentTransaction.commit();
    }

    public RelativeLayout adLayout;
    public ImageView backButton;

    // Reset all tab texts and backgrounds
    public final void resetTabs() {
        // Called before a tab is highlighted, so that exactly one tab shows the selected text
        // colour and background afterwards.
        imageText.setTextColor(getResources().getColor(R.color.white));
        videoText.setTextColor(getResources().getColor(R.color.white));
        musicText.setTextColor(getResources().getColor(R.color.white));

        imagesTab.setBackground(getResources().getDrawable(R.drawable.unbackground));
        videoTab.setBackground(getResources().getDrawable(R.drawable.unbackground));
        musicTab.setBackground(getResources().getDrawable(R.drawable.unbackground));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoverd_data); // Set the content view to the activity layout

        // Find and initialize views by their IDs
        imagesTab = findViewById(R.id.RecoverdImages);
        videoTab = findViewById(R.id.RecoverdVideo);
        musicTab = findViewById(R.id.RecoverdMusic);
        imageText = findViewById(R.id.textimage);
        videoText = findViewById(R.id.videotext);
        musicText = findViewById(R.id.musictext);
        backButton = findViewById(R.id.imgBack);
        adLayout = findViewById(R.id.adView1);

        // Set click listeners for the tabs
        imagesTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        musicTab.setOnClickListener(this);
        // The images tab is highlighted by hand here to match the fragment shown next.
        imageText.setTextColor(getResources().getColor(R.color.textcolor));
        imagesTab.setBackground(getResources().getDrawable(R.drawable.background));
        // onCreate runs again when the activity is recreated, so this replaces any restored
        // fragment with a fresh image tab.
        showFragment(new ImageRecoverFragment(this));


        AdsHelper.getInstance().showBanner(RecoverdDataActivity.this, adLayout);
        backButton.setOnClickListener(new ActivityClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored tabs. Tapping the same tab again still
        // builds and shows a new fragment instance.
        if (v == imagesTab) {
            resetTabs();
            showFragment(new ImageRecoverFragment(this));
            imageText.setTextColor(getResources().getColor(R.color.textcolor));
            imagesTab.setBackground(getResources().getDrawable(R.drawable.background));
        }

        else if (v == videoTab) {
            resetTabs();
            showFragment(new VideoShowFragment(this));
            videoText.setTextColor(getResources().getColor(R.color.textcolor));
            videoTab.setBackground(getResources().getDrawable(R.drawable.background));
        }
        else if (v == musicTab) {
            resetTabs();
            showFragment(new AudioRecoverFragment(this));
            musicText.setTextColor(getResources().getColor(R.color.textcolor));
            musicTab.setBackground(getResources().getDrawable(R.drawable.background));
        }
    }
}
