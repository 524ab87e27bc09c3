/*
 * Plays the video named by the "data" extra in a VideoView as soon as the screen opens. The
 * recover, delete and back taps go to VideoPlayClickListener with codes 0, 1 and 2. copyFiles
 * mirrors a file or a directory tree into a target directory.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.R;

import app.files.FileCopier;
import app.ui.listener.VideoPlayClickListener;

import java.io.File;

public class RecoverdVideoplayActivity extends AppCompatActivity {


    public String datapath;

    public TextView recover;
    public RelativeLayout delete;
    public ImageView back;
    /**
     * Recursive: a directory is recreated under out with its own name and each child is copied
     * into it, while a file is copied as out/name. For example, copyFiles("/a/b", "/x") with b
     * holding c.mp4 creates /x/b and writes /x/b/c.mp4. A failed file copy is printed and the loop
     * moves on to the next child; any other exception ends that call after it is printed.
     */
    public void copyFiles(String input, String out) {
        try {
            File in = new File(input);

            File output = new File(new File(out, in.getName()).toString());
            if (in.isDirectory()) {

                if (!output.exists()) {
                    output.mkdir();
                }

                for (String s : in.list()) {

                    copyFiles(new File(in, s).toString(), output.toString());
                }
            } else {
                try {

                    FileCopier.copyFile(in, output);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish() instead of the default back handling.
        finish();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoverd_videoplay);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
        Intent i = getIntent();
        datapath = i.getStringExtra("data");
        VideoView view1 = findViewById(R.id.videoView1);

        recover = findViewById(R.id.fab_recover);
        delete = findViewById(R.id.fab_delete);
        back = findViewById(R.id.imgBack);

        MediaController mc = new MediaController(RecoverdVideoplayActivity.this);
        mc.setAnchorView(view1);
        // The intent string is parsed as a URI. Calling start() before the source is prepared is
        // held until playback can begin.
        view1.setVideoURI(Uri.parse(datapath));
        view1.requestFocus();
        view1.start();
        view1.setMediaController(new MediaController(RecoverdVideoplayActivity.this));



        recover.setOnClickListener(new VideoPlayClickListener(this, 0));
        delete.setOnClickListener(new VideoPlayClickListener(this, 1));
        back.setOnClickListener(new VideoPlayClickListener(this, 2));
    }
}
