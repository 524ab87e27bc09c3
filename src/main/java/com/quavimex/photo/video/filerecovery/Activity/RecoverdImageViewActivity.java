package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quavimex.photo.video.filerecovery.R;
import com.github.chrisbanes.photoview.PhotoView;

import app.files.FileCopier;
import app.ui.listener.ImageViewClickListener;

import java.io.File;

public class RecoverdImageViewActivity extends AppCompatActivity {

    // Declaring views from layout
    public TextView recoverButton;
    public RelativeLayout deleteButton;
    public ImageView back;
    public String datapath;

    // Method to recursively copy files from a directory to another
    public void copyFiles(String input, String out) {
        try {
            // Creating file objects for input and output
            File in = new File(input);
            // Names are kept as they are; unlike the slider's copy, nothing is renamed.
            File output = new File(new File(out, in.getName()).toString());

            // If the input is a directory, recreate it in the destination if it does not exist
            if (in.isDirectory()) {
                if (!output.exists()) {
                    // mkdir creates only one level, so the out directory must exist beforehand.
                    output.mkdir();
                }
                // Recursively copy each item within the directory
                for (String s : in.list()) {
                    // in.list() is null for an unreadable directory; the resulting exception ends
                    // in the outer catch.
                    copyFiles(new File(in, s).toString(), output.toString());
                }
            } else {
                // Try to copy the file; catch and print exceptions during file transfer
                try {
                    // A failure here is logged, and the remaining siblings are still copied.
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
        super.onBackPressed(); // Standard back button behavior
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // Configuring the ActionBar and the status bar color
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        // setStatusBarColor below only takes effect with this flag set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#303F9F"));

        // Retrieve the data passed via Intent
        Intent i = getIntent();
        // Required: a null "data" extra makes Uri.parse throw below.
        datapath = i.getStringExtra("data");

        // Initialize UI elements
        recoverButton = findViewById(R.id.fab_recover);
        deleteButton = findViewById(R.id.fab_delete);
        back = findViewById(R.id.imgBack);
        PhotoView img = findViewById(R.id.image);
        img.setImageURI(Uri.parse(datapath)); // Display the image from the file path

        // Set up button click listeners with conditions based on button IDs
        recoverButton.setOnClickListener(new ImageViewClickListener(this, 0));
        // Listener indices: 0 recover, 1 delete, 2 back.
        deleteButton.setOnClickListener(new ImageViewClickListener(this, 1));
        back.setOnClickListener(new ImageViewClickListener(this, 2));
    }
}
