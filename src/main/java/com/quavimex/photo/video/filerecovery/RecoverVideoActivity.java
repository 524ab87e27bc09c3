/*
 * Scans external storage for files whose names end in common video extensions or .gif, shows them
 * in a grid with thumbnails and sizes, and lets the user check entries and copy them into
 * Downloads/RecoveredData/Video. LoadVideosTask rebuilds the static recoveredVideos list through
 * scanVideos and attaches a VideoAdapter to the grid only after the scan ends. The options menu
 * swaps in a new adapter, over either the full list or a date-filtered copy built by OneMonthTask,
 * TwoMonthTask or ThreeMonthTask. Checked cells are tracked in the current adapter's
 * selectedItems. toggleSelection keeps the contextual action mode in step with them, so each
 * adapter swap begins with nothing checked.
 */
package com.quavimex.photo.video.filerecovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.ui.listener.ActivityClickListener;
import app.media.listeners.ItemClickDispatcher;
import app.media.listeners.ItemLongClickDispatcher;
import app.media.listeners.ItemMenuListener;
import recovery.RecoveredFile;
import recovery.VideoActionModeCallback;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class RecoverVideoActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and task. LoadVideosTask replaces it with a fresh
     * list at the start of each scan, and the month filters read it in place, adding the same
     * RecoveredFile objects to their own result lists.
     */
    public static ArrayList<RecoveredFile> recoveredVideos;
    public final Activity act = this;
    public VideoAdapter adapter;
    public File storageRoot;
    public ProgressDialog loadingDialog;
    public SharedPreferences preferences;
    public GridView gridView;
    public int clickCount;
    /**
     * Non-null once toggleSelection has started the contextual bar for the first checked cell.
     * toggleSelection finishes it when the count drops to zero.
     */
    public ActionMode mActionMode;
    public int selectedPosition;
    public RelativeLayout adView;
    public Dialog dialog;
    public Context context;
    public int count;
    public CardView cardView;
    public LinearLayout layout;
    public CardView secondCardView;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recoverfile);
        AdsHelper.getInstance().loadAds(this);
        context = RecoverVideoActivity.this.getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Recovery Videos");
        setSupportActionBar(toolbar);

        adView = findViewById(R.id.adView1);

        // These preferences are private to this activity. clickCount is 1 when nothing has
        // been stored.
        preferences = this.act.getPreferences(Context.MODE_PRIVATE);
        clickCount = preferences.getInt(null, 1);

        loadingDialog = new ProgressDialog(act);
        loadingDialog.setMessage("Show Ads...");

        // This replaces the dialog created just above, so loadingDialog always refers to the styled
        // one.
        loadingDialog = new ProgressDialog(this, R.style.MyDialog);
        loadingDialog.setMessage("Show Ads...");

        AdsHelper.getInstance().showBanner(this, adView);

        // The scan runs off the UI thread. The grid receives its adapter and its click listeners
        // only in onPostExecute, after the scan has finished.
        new LoadVideosTask().execute();

    }

    /**
     * Copies s into directory ds under its own name. A file goes through FileCopier.copyFile, and
     * a directory is created at the target if absent, after which each child is copied into it by
     * recursion. Example: s = /a/b.mp4 and ds = /d give /d/b.mp4. Any exception is printed and
     * swallowed, so the caller gets no signal that a copy failed.
     */
    public void copyRecursively(String s, String ds) {
        try {
            File sourceLocation = new File(s);
            File targetLocation;
            targetLocation = new File(new File(ds, sourceLocation.getName()).toString());

            if (sourceLocation.isDirectory()) {
                if (!targetLocation.exists())
                    //noinspection ResultOfMethodCallIgnored
                    targetLocation.mkdir();

                String[] children = sourceLocation.list();
                for (String aChildren : children) {
                    copyRecursively(new File(sourceLocation, aChildren)
                            .toString(), targetLocation.toString());
                }
            } else {
                try {
                    FileCopier.copyFile(sourceLocation, targetLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first walk that adds every matching file to recoveredVideos. listFiles gives null for
     * plain files and unreadable directories, which stops the descent there.
     */
    public void scanVideos(File root) {
        File[] list = root.listFiles();
        if (list == null)
            return;
        if (list.length > 0)
            for (File child : list) {

                // Recursing before the name test means a child's descendants are added before the
                // child itself.
                scanVideos(child);
                // endsWith is case-sensitive, so a name such as CLIP.MP4 is not matched.
                if (child.getName().endsWith(".mp4") ||
                        child.getName().endsWith(".3gp") ||
                        child.getName().endsWith(".avi") ||
                        child.getName().endsWith(".flv") ||
                        child.getName().endsWith(".mov") ||
                        child.getName().endsWith(".mkv") ||
                        child.getName().endsWith(".wmv") ||
                        child.getName().endsWith(".vob") ||
                        child.getName().endsWith(".gif")) {

                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // The date is kept only as a dd/MM/yyyy string, so the time of day is lost.
                    // This runs on the background thread, so recoveredVideos must not be shown
                    // until the scan ends.
                    recoveredVideos.add(new RecoveredFile(child.getName(), dateFormat.format(child.lastModified()), child.length(), child.getPath(), false));

                }
            }
    }

    /**
     * Flips position i in the adapter's selectedItems. An unchecked position is stored as true,
     * and a checked one is deleted rather than set to false, so selectedItems.size() is the number
     * of checked cells. Example: with 2 and 5 checked, toggling 5 leaves size 1 and the title "1
     * selected". Toggling 2 next leaves size 0 and finishes the action mode. Any exception ends
     * the method silently.
     */
    public void toggleSelection(int i) {
        try {
            // SparseBooleanArray.get returns false for a missing key, so a position that has never
            // been touched becomes checked.
            boolean checked = !adapter.selectedItems.get(i);
            boolean stored = true;
            if (checked) {
                try {
                    adapter.selectedItems.put(i, true);
                } catch (Exception ignored) {
                    stored = false;
                }
            } else
                adapter.selectedItems.delete(i);
            // The grid is redrawn so that getView can paint or clear the tick on the toggled cell.
            if (stored)
                adapter.notifyDataSetChanged();
            boolean hasCheckedItems = adapter.selectedItems.size() > 0;
            if (hasCheckedItems && mActionMode == null) {
                // there are some selected items, start the actionMode
                mActionMode = startSupportActionMode(new VideoActionModeCallback(act, adapter, false));
            } else if (!hasCheckedItems && mActionMode != null) {
                // there no selected items, finish the actionMode
                mActionMode.finish();
            }
            // Runs after every toggle, so the bar's title always shows the current checked count.
            if (mActionMode != null)
                mActionMode.setTitle(adapter.selectedItems.size() + " selected");
        } catch (Exception ignored) {
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each filter item replaces the grid's adapter. "all" wraps recoveredVideos directly, and the
     * month items build a filtered list in a task that sets the adapter when it finishes.
     * Returning true marks the item as handled. Other ids go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.all:
                adapter = new VideoAdapter(recoveredVideos, RecoverVideoActivity.this);
                gridView.setAdapter(adapter);
                return true;
            case R.id.onemonth:
                new OneMonthTask().execute();
                return true;
            case R.id.threemonth:
                new ThreeMonthTask().execute();
                return true;
            case R.id.twomonth:
                new TwoMonthTask().execute();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onResume() {
        super.onResume();
    }

    // Divides by 1024 per unit step, starting at KB, until the value is below 512
    public static String formatSize(long size) {
        String[] suffixes = {"KB", "MB", "GB", "TB"};
        double result = size;

        // Example: 1,572,864 bytes gives 1536 after one step, which is not below 512, and 1.5
        // after the second step, so the result is "1.50 MB". Sizes below 524,288 bytes stay in KB,
        // so 2048 bytes gives "2.00 KB". String.format uses the default locale, so the decimal
        // separator can differ by device.
        for (int i = 0; i < 4; i++) {
            result /= 1024.0;
            if (result < 512.0) {
                return String.format("%.2f", result) + " " + suffixes[i];
            }
        }

        // Reached only when the value is still 512 or more after four divisions, that is, at 512
        // TB and above.
        return "";
    }

    /**
     * Rebuilds recoveredVideos from a full storage scan while a non-cancelable dialog blocks the
     * screen.
     */
    public final class LoadVideosTask extends AsyncTask<Void, Void, Object> {
        public final RecoverVideoActivity outer = RecoverVideoActivity.this;

        /**
         * Runs on the UI thread before the scan. The cancel button is handed to
         * ActivityClickListener together with this task.
         */
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(act, android.R.style.Theme_Material_Dialog_MinWidth);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_videorecover);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

            dialog.findViewById(R.id.cancle_btn).setOnClickListener(new ActivityClickListener(this));
            dialog.show();
        }

        /**
         * The list and the adapter bound to it are created before scanning, so the adapter sees
         * every entry that scanVideos appends. The returned string is not read by onPostExecute.
         */
        public Object doInBackground(Void... voids) {
            recoveredVideos = new ArrayList<>();
            gridView = findViewById(R.id.list1);
            adapter = new VideoAdapter(recoveredVideos, RecoverVideoActivity.this);
            storageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
            scanVideos(storageRoot);
            return "Executed";
        }

        /**
         * Attaches the filled adapter and the click and long-click dispatchers, then closes the
         * blocking dialog. The dispatchers receive this task, not the activity.
         */
        public void onPostExecute(Object obj) {
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ItemClickDispatcher(this));
            gridView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));
            dialog.dismiss();
        }
    }

    /**
     * Grid adapter over the list it is given, which it keeps by reference. selectedItems holds
     * positions in that list, so it only makes sense for this adapter's ordering.
     */
    public class VideoAdapter extends BaseAdapter {
        public final RecoverVideoActivity outer = RecoverVideoActivity.this;
        public final Context context;
        public SparseBooleanArray selectedItems;
        public ArrayList<RecoveredFile> videos;

        public VideoAdapter(ArrayList<RecoveredFile> files, RecoverVideoActivity activity) {
            context = activity;
            videos = files;
            selectedItems = new SparseBooleanArray();
        }

        public int getCount() {
            return videos.size();
        }

        public Object getItem(int i) {
            return videos.get(i);
        }

        public long getItemId(int i) {
            return videos.size();
        }

        /**
         * Copies the entry at mPos into Downloads/RecoveredData/Video. The list order is kept, so
         * the other checked positions still name their files.
         */
        public void recoverVideo(int mPos) {
            try {
                RecoveredFile videoObject = videos.get(mPos);

                // copyRecursively places the file under its own name inside that directory. A
                // position outside the list throws, and the exception is ignored.
                RecoverVideoActivity.this.copyRecursively(videoObject.filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/RecoveredData/Video");
            } catch (Exception ignored) {
            }
        }

        /**
         * Reuses the cell and its ViewHolder when a recycled view is passed in. For that reason
         * the size text, the selection mark, the thumbnail and the menu listener are all set again
         * on every call.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_adapter, viewGroup, false);

                viewHolder = new ViewHolder();
                viewHolder.sizeText = view.findViewById(R.id.tv_path);
                viewHolder.moreIcon = view.findViewById(R.id.iv_more);
                viewHolder.thumbnail = view.findViewById(R.id.iv_gif);
                viewHolder.thumbFrame = view.findViewById(R.id.frame1);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                viewHolder.thumbFrame.setForeground(null);
                viewHolder.sizeText.setText(formatSize(videos.get(i).size));
                viewHolder.sizeText.setTextColor(Color.WHITE);
            } catch (Exception ignored) {
            }

            // On API 23 and later the tick is drawn as a foreground. Older versions use a blue
            // background instead. Unselected cells, which may be recycled from selected ones, get
            // neither.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                view.setForeground(selectedItems.get(i) ? RecoverVideoActivity.this.context.getResources().getDrawable(R.drawable.right_tick) : null);
            else
                view.setBackgroundColor(selectedItems.get(i) ? Color.BLUE : Color.TRANSPARENT);

            // Glide decodes the file into a center-cropped drawable and shows the video_thumb
            // drawable on error. Results go to the disk cache but skip the memory cache.
            Glide.with(context).asDrawable().load(new File(videos.get(i).filePath)).centerCrop().error(Glide.with(context).load(R.drawable.video_thumb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.thumbnail);
            // A new listener is made on each bind and captures the current i, so a recycled cell's
            // menu acts on the entry it now shows.
            viewHolder.moreIcon.setOnClickListener(new ItemMenuListener(this, i));
            return view;
        }

        /**
         * Holds the cell's child views so that recycled cells skip findViewById.
         */
        public class ViewHolder {
            public CardView thumbFrame;
            public ImageView moreIcon;
            public TextView sizeText;
            public ImageView thumbnail;
        }
    }

    /**
     * Keeps the entries dated strictly after the day 30 days back. The cutoff is formatted and
     * then re-parsed with dd/MM/yyyy, which resets it to midnight, the same precision as the
     * day-only dates that scanVideos stores. A file dated on the cutoff day gives compareTo 0 and
     * is excluded. A file dated the next day is kept.
     */
    public class OneMonthTask extends AsyncTask<Void, Void, Void> {

        public final ArrayList<RecoveredFile> results = new ArrayList<>();
        public ProgressDialog progressDialog;
        public Void doInBackground(Void... params) {

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -30);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date cutoff = null;
            String start = sdf.format(cal.getTime());
            try {
                cutoff = sdf.parse(start);
            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }

            for (int p = 0; p < recoveredVideos.size(); p++) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(recoveredVideos.get(p).date);
                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                }
                // compareTo is below zero when the cutoff comes before the file's date, meaning
                // the file is newer than the cutoff day.
                if (cutoff.compareTo(date) < 0) {
                    results.add(recoveredVideos.get(p));
                    Log.e("====>", String.valueOf(results));

                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The arguments make the dialog indeterminate and not cancelable. onPostExecute
            // dismisses it.
            progressDialog = ProgressDialog.show(RecoverVideoActivity.this, "One Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The new adapter starts with no selection. recoveredVideos itself is left unchanged.
            adapter = new VideoAdapter(results, RecoverVideoActivity.this);
            gridView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }

    /**
     * Same filter as OneMonthTask but with a 90-day cutoff, so only entries newer than the day 90
     * days back reach results.
     */
    public class ThreeMonthTask extends AsyncTask<Void, Void, Void> {

        public final ArrayList<RecoveredFile> results = new ArrayList<>();
        public ProgressDialog progressDialog;
        public Void doInBackground(Void... params) {

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -90);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String str = sdf.format(cal.getTime());
            Log.e("str", str);
            Date cutoff = null;
            try {
                cutoff = sdf.parse(str);
            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }
            Date date;

            for (int p = 0; p < recoveredVideos.size(); p++) {
                date = null;
                try {
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(recoveredVideos.get(p).date);
                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                }
                if (cutoff.compareTo(date) < 0) {
                    results.add(recoveredVideos.get(p));
                    Log.e("====+>", String.valueOf(results));

                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(RecoverVideoActivity.this, "Two Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // selectedItems belongs to the old adapter, so any earlier selection does not carry
            // over to the filtered grid.
            adapter = new VideoAdapter(results, RecoverVideoActivity.this);
            gridView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }

    /**
     * Same filter as OneMonthTask but with a 60-day cutoff.
     */
    public class TwoMonthTask extends AsyncTask<Void, Void, Void> {

        public final ArrayList<RecoveredFile> results = new ArrayList<>();
        public ProgressDialog progressDialog;

        public Void doInBackground(Void... params) {

            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -60);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String str = sdf.format(cal.getTime());
            Log.e("str", str);
            Date cutoff = null;
            try {
                cutoff = sdf.parse(str);
            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }
            Date date;

            for (int p = 0; p < recoveredVideos.size(); p++) {
                date = null;
                try {
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(recoveredVideos.get(p).date);
                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                }
                if (cutoff.compareTo(date) < 0) {
                    results.add(recoveredVideos.get(p));
                    Log.e("====+>", String.valueOf(results));

                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(RecoverVideoActivity.this, "Two Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            adapter = new VideoAdapter(results, RecoverVideoActivity.this);
            gridView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }
}
