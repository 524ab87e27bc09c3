/*
 * Swipeable gallery for a list of image paths passed in the "data" extra, opening at the index
 * given by "pos". RecoveredImagesAdapter builds one zoomable page per path and loads it with
 * Glide. A page-change listener keeps currentPageSelected equal to the page on screen.
 */
package com.quavimex.photo.video.filerecovery.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quavimex.photo.video.filerecovery.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RecoveredImagesSliderActivity extends AppCompatActivity {


    public ViewPager viewPager;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public int currentPageSelected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovered_images_slider);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.parseColor("#303F9F"));
        Intent i = getIntent();
         // getStringArrayListExtra returns null when the extra is absent, so the intent must carry
         // "data" for the adapter's getCount to call size() on a list.
         imagePaths = i.getStringArrayListExtra("data");
         currentPageSelected = i.getIntExtra("pos",0);
        Log.d("DDDDD" , String.valueOf(imagePaths));

        viewPager = findViewById(R.id.viewPager);

        RecoveredImagesAdapter imageAdapter = new RecoveredImagesAdapter(this,imagePaths,currentPageSelected);
        // This must come before setCurrentItem, because a pager with no adapter has no pages to
        // move to. An index past the last page is clamped to that page.
        viewPager.setAdapter(imageAdapter);

        // Display the selected image
        viewPager.setCurrentItem(currentPageSelected);

        // Only onPageSelected does work, keeping currentPageSelected in step with the visible page.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPageSelected=position;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Builds one page per path. The views it creates serve as its page keys, so the pager and the
     * adapter match pages by object identity.
     */
    public static class RecoveredImagesAdapter extends PagerAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        public final ArrayList<String>    imagePaths;

        public RecoveredImagesAdapter(RecoveredImagesSliderActivity activity, ArrayList<String> imagePaths, int position) {
            context = activity;
            // The caller's list object is kept, not copied; getCount() reports its current size.
            this.imagePaths = imagePaths;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(( View ) object );
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position) {
            // The view is not attached on inflate; it is added below. The returned view is the
            // page key that isViewFromObject compares by identity and destroyItem removes.
            View viewLayout = inflater.inflate(R.layout.imgsliding_adapter, container, false);
            try {
                PhotoView photoView = viewLayout.findViewById(R.id.image);
                // Glide.with(context) ties the request to the activity's lifecycle. The load runs
                // off the main thread and fills the PhotoView when it finishes.
                RequestManager requestManager = Glide.with(this.context);
                String imagePath = this.imagePaths.get(position);
                // DiskCacheStrategy.ALL keeps both the original and the decoded data on disk.
                // skipMemoryCache(true) keeps the image out of Glide's memory cache, so swiping
                // back to a page reloads it from disk.
                requestManager.asDrawable().load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(photoView);
                container.addView(viewLayout);
            } catch(Exception ignored) {}

            // If anything in the try block throws, the exception is dropped and this view is
            // returned without being added to the container, so that page stays blank.
            return viewLayout;
        }

        // Always report the item as changed so pages get recreated
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
