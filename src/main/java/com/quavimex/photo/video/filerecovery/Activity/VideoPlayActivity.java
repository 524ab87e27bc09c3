/*
 * Plays the video named by the "data" extra in a VideoView straight away, with the action bar
 * hidden and a fixed status bar colour. The share and back taps go to
 * VideoPlayActivityClickListener with codes 0 and 1.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.R;

import app.ui.listener.VideoPlayActivityClickListener;

public class VideoPlayActivity extends AppCompatActivity {


    public ImageView back;
    /**
     * Public, and set before the listeners are attached, so it already holds the video's string
     * when a tap arrives.
     */
    public String datapath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#303F9F"));

        Intent i = getIntent();
        datapath = i.getStringExtra("data");
        VideoView view1 = findViewById(R.id.videoView1);
        TextView share = findViewById(R.id.videoshare);
        back = findViewById(R.id.imgBack);


        share.setOnClickListener(new VideoPlayActivityClickListener(this, 0));

        MediaController mc = new MediaController(VideoPlayActivity.this);
        mc.setAnchorView(view1);
        // Uri.parse throws on null, so the intent must carry the "data" extra. Calling start()
        // before the source is prepared is held until the source is ready.
        view1.setVideoURI(Uri.parse(datapath));
        view1.requestFocus();
        view1.start();
        view1.setMediaController(new MediaController(VideoPlayActivity.this));
        back.setOnClickListener(new VideoPlayActivityClickListener(this, 1));
    }
    
}
