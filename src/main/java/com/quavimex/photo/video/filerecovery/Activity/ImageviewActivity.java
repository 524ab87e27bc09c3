/*
 * Full-screen viewer for one image. It reads a path or URI string from the "data" extra, shows it
 * in a zoomable PhotoView and passes the share and back taps to ImageviewActivityClickListener
 * with codes 0 and 1.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.listener.ImageviewActivityClickListener;

public class ImageviewActivity extends AppCompatActivity {


    /**
     * Public, and set before the listeners are attached, so it already holds the shown image's
     * string when a tap arrives.
     */
    public String datapath;

    public ImageView back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
        Intent i = getIntent();
        datapath = i.getStringExtra("data");
        PhotoView img = findViewById(R.id.image);
        // Uri.parse throws on a null string, so the intent must carry the "data" extra.
        img.setImageURI(Uri.parse(datapath));

        TextView share = findViewById(R.id.videoshare);
        back = findViewById(R.id.imgBack);

        share.setOnClickListener(new ImageviewActivityClickListener(this, 0));
        back.setOnClickListener(new ImageviewActivityClickListener(this, 1));
    }
    
}
