package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

import app.files.FileCopier;
import app.ui.listener.ImageSliderClickListener;
import app.ui.listener.NoOpClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import recovery.RecoveredFile;

public class ImageSliderActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ImageView recoverButton, deleteButton, shareButton;
    public PagerAdapter sliderAdapter;
    public int currentPageSelected;

    // Method to recursively copy files from one directory to another, renaming ".0" to ".png"
    public void copyFiles(String input, String out) {
        try {
            File in = new File(input);
            // Only a name ending in ".0" is renamed: "out/IMG.0" becomes "out/IMG.png". Any other
            // ".0" in out or in the name is kept.
            File output = new File(new File(out, in.getName().replaceAll("\\.0$", ".png")).toString());

            if (in.isDirectory()) {
                if (!output.exists()) {
                    // mkdir creates only the last segment, so the out directory must already
                    // exist.
                    output.mkdir(); // Create target directory if it doesn't exist
                }
                // File.list() returns null if the directory cannot be read; the exception that
                // follows lands in the outer catch and ends this branch.
                for (String s : in.list()) {
                    copyFiles(new File(in, s).toString(), output.toString()); // Recursively copy files
                }
            } else {
                // A failed file copy is dropped silently so the loop goes on with the remaining
                // siblings.
                try {
                    FileCopier.copyFile(in, output); // Copy file if it's not a directory
                } catch (Exception ignored) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);

        // Retrieve current position from the intent
        currentPageSelected = getIntent().getIntExtra("position", 0);

        // Initialize UI components
        viewPager = findViewById(R.id.vPager);
        recoverButton = findViewById(R.id.fab_recover);
        deleteButton = findViewById(R.id.fab_delete);
        shareButton = findViewById(R.id.fab_share);

        // Set up ImageSliderAdapter and ViewPager listeners
        sliderAdapter = new ImageSliderAdapter(ImageSliderActivity.this, RecoverImagesActivity.recoveredImages, currentPageSelected);
        Log.e("*****", String.valueOf(RecoverImagesActivity.recoveredImages));
        viewPager.setAdapter(sliderAdapter);
        // Must follow setAdapter, since the pager has no pages to select before that. The default
        // position 0 opens the first image.
        viewPager.setCurrentItem(currentPageSelected);
        // Only onPageSelected does work: it keeps currentPageSelected equal to the visible page, so anything
        // reading it from this activity gets the image on screen.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                currentPageSelected = position;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Set up button click listeners
        recoverButton.setOnClickListener(new ImageSliderClickListener(this, 0));
        deleteButton.setOnClickListener(new ImageSliderClickListener(this, 1));
        shareButton.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    // Custom pager adapter for image slider
    public static class ImageSliderAdapter extends PagerAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        /**
         * This is the same list object as RecoverImagesActivity.recoveredImages, not a copy, so getCount()
         * reports that list's current size.
         */
        public final ArrayList<RecoveredFile> images;

        public ImageSliderAdapter(ImageSliderActivity activity, ArrayList<RecoveredFile> images, int position) {
            context = activity;
            this.images = images;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is not attached on inflate but added by hand below. The returned layout
            // is itself the page key: isViewFromObject matches it by identity and destroyItem removes it.
            View viewLayout = inflater.inflate(R.layout.imgsliding_adapter, container, false);
            RequestManager requestManager = Glide.with(context);
            requestManager.asDrawable().load(images.get(position).filePath).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into((PhotoView) viewLayout.findViewById(R.id.image)); // Load image
            container.addView(viewLayout);
            return viewLayout;
        }

        // Always report the item as changed so pages get recreated
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
