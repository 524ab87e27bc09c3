/*
 * Image recovery screen. onCreate sets up the toolbar, preferences, a loading dialog and a banner,
 * then starts LoadImagesTask, which blocks the screen with a dialog while scanImages rebuilds the
 * static list on a background thread and binds the grid only afterwards. Selection lives in the
 * adapter's position-keyed checkedItems, and toggleSelection keeps the action mode in step with
 * it.
 */
package com.quavimex.photo.video.filerecovery;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ads.AdsHelper;
import app.files.FileCopier;
import app.media.listeners.ItemClickDispatcher;
import app.media.listeners.ItemLongClickDispatcher;
import app.media.listeners.ItemMenuListener;
import app.ui.listener.ActivityClickListener;
import recovery.ImageActionModeCallback;
import recovery.RecoveredFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists image files found anywhere under external storage in a grid and copies chosen items into
 * Pictures/RecoveredData/Images.
 */
public class RecoverImagesActivity extends AppCompatActivity {

    /**
     * Static and replaced by every LoadImagesTask run. ImageSliderActivity pages through it.
     */
    public static ArrayList<RecoveredFile> recoveredImages;
    /**
     * This activity as an Activity reference; the task uses it as the dialog's context, and it is
     * handed to the action-mode callback.
     */
    public final Activity act = this;
    /**
     * Null until LoadImagesTask finishes, so toggleSelection and other users of the adapter must
     * run only after the grid is bound.
     */
    public ImageAdapter adapter;
    /**
     * OpenViewerRunnable captures this dialog and dismisses it before opening a viewer.
     */
    public ProgressDialog loadingDialog;
    public SharedPreferences preferences;
    public GridView gridView;
    public int clickCount;
    public int selectedPosition;
    public ActionMode actionMode;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recoverfile);
        AdsHelper.getInstance().loadAds(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Recovery Images");
        setSupportActionBar(toolbar);

        // These preferences are private to this activity. The count is 1 when nothing
        // has been stored.
        preferences = act.getPreferences(Context.MODE_PRIVATE);
        clickCount = preferences.getInt(null, 1);

        loadingDialog = new ProgressDialog(this, R.style.MyDialog);
        loadingDialog.setMessage("Show Ads...");

        AdsHelper.getInstance().showBanner(this, (RelativeLayout) findViewById(R.id.adView1));

        // Scanning all of storage runs off the main thread. The grid gets its adapter only in
        // onPostExecute.
        new LoadImagesTask().execute();
    }

    /**
     * Copies the scanned file s into directory ds under its own name. A failure is only printed.
     */
    public void recoverFile(String s, String ds) {
        try {
            // The target keeps only the source's name: s = "/sdcard/DCIM/a.jpg" with ds = "/out"
            // gives "/out/a.jpg", and a file with the same name from another folder overwrites it.
            FileCopier.copyFile(new File(s), new File(ds, new File(s).getName()));
        } catch (Exception e) {
            // The exception is not rethrown, so callers cannot tell a failed copy from a
            // successful one.
            e.printStackTrace();
        }
    }

    /**
     * Depth-first walk that adds every image file to recoveredImages. Matching is case-sensitive,
     * as in the video scan.
     */
    public void scanImages(File root) {
        // listFiles gives null for plain files and unreadable folders, and that null is what ends
        // the recursion.
        File[] list = root.listFiles();
        if (list == null)
            return;
        for (File child : list) {
            // Recursion comes first, so a folder's image descendants land in the list before that
            // folder's later siblings are checked.
            scanImages(child);
            String name = child.getName();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // lastModified millis are shown as day/month/year in the default time zone; the
                // size is the length in bytes.
                recoveredImages.add(new RecoveredFile(name, dateFormat.format(child.lastModified()), child.length(), child.getPath(), false));
            }
        }
    }

    /**
     * Flips the selection at position i and keeps the action mode in step with the selection
     * count.
     */
    public void toggleSelection(int i) {
        // get is false for absent keys; unchecking deletes the key instead of storing false, so
        // size() counts only checked positions.
        if (!adapter.checkedItems.get(i))
            adapter.checkedItems.put(i, true);
        else
            adapter.checkedItems.delete(i);
        adapter.notifyDataSetChanged();
        boolean hasCheckedItems = adapter.checkedItems.size() > 0;
        // A mode starts only when the selection goes from empty to non-empty, and finish is called
        // only when the last item is unchecked.
        if (hasCheckedItems && actionMode == null) {
            actionMode = startSupportActionMode(new ImageActionModeCallback(act, adapter, false));
        } else if (!hasCheckedItems && actionMode != null) {
            actionMode.finish();
        }
        if (actionMode != null)
            actionMode.setTitle(adapter.checkedItems.size() + " selected");
    }

    /**
     * Rebuilds recoveredImages from a full storage scan while a non-cancelable dialog blocks the
     * screen; its cancel button goes back.
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, Object> {
        public final RecoverImagesActivity outer = RecoverImagesActivity.this;

        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is up before scanning
            // starts; because it is not cancelable, back cannot close it.
            dialog = new Dialog(act, android.R.style.Theme_Material_Dialog_MinWidth);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_videorecover);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialog.findViewById(R.id.cancle_btn).setOnClickListener(new ActivityClickListener(this));
            dialog.show();
        }

        public Object doInBackground(Void... voids) {
            // A fresh list on each run, so a reload does not append to old results; the static
            // field is replaced, not cleared.
            recoveredImages = new ArrayList<>();
            scanImages(Environment.getExternalStorageDirectory());
            return "Executed";
        }

        public void onPostExecute(Object obj) {
            // The grid is looked up only here, so gridView stays null until the first scan
            // finishes.
            gridView = findViewById(R.id.list1);
            // The adapter holds the same list object as recoveredImages, not a copy.
            adapter = new ImageAdapter(recoveredImages);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ItemClickDispatcher(this));
            gridView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));
            // The dialog is dismissed only after the grid is bound, so its closing means the grid
            // is ready.
            dialog.dismiss();
        }
    }

    /**
     * Selection is keyed by position in items, not by file.
     */
    public class ImageAdapter extends BaseAdapter {
        public final RecoverImagesActivity outer = RecoverImagesActivity.this;
        /**
         * Starts empty for each new adapter, so a rescan drops any earlier selection.
         */
        public SparseBooleanArray checkedItems = new SparseBooleanArray();
        public final ArrayList<RecoveredFile> items;

        public ImageAdapter(ArrayList<RecoveredFile> files) {
            items = files;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null)
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_adapter, viewGroup, false);
            TextView size = view.findViewById(R.id.tv_path);
            ImageView thumbnail = view.findViewById(R.id.iv_gif);
            size.setText(RecoverVideoActivity.formatSize(items.get(i).size));
            size.setTextColor(Color.WHITE);
            ((CardView) view.findViewById(R.id.frame1)).setForeground(null);
            view.setForeground(checkedItems.get(i) ? getResources().getDrawable(R.drawable.right_tick) : null);
            // Glide decodes the file, center-crops it and shows the no-preview drawable on
            // failure; results go to the disk cache but skip the memory cache.
            Glide.with(outer).asDrawable().load(new File(items.get(i).filePath)).centerCrop().error(Glide.with(outer).load(R.drawable.no_preview_thumb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(thumbnail);
            // A new listener is made on each bind, because a recycled view must carry the position
            // it now shows.
            view.findViewById(R.id.iv_more).setOnClickListener(new ItemMenuListener(this, i));
            return view;
        }
    }
}
