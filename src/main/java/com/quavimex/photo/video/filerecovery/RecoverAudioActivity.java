/*
 * Lists audio files found by recursively scanning two storage directories, lets the user filter
 * them by age, select rows, and copy or delete the selected files. onCreate shows a spinner, then
 * after a one-second delay fills the static audioFiles list through scanAudioFiles and binds it to
 * an AudioAdapter. The menu either rebinds the full list or runs one of three AsyncTask loaders,
 * which build a filtered list in the background and bind a new adapter when they finish. Selection
 * state lives in the current adapter's SparseBooleanArray, and toggleSelection opens, retitles or
 * finishes the support action mode from it. The activity is also a Runnable that moves the seek
 * bar while mediaPlayer plays.
 */
package com.quavimex.photo.video.filerecovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdsHelper;

import app.media.listeners.AudioItemClickListener;
import app.media.listeners.ItemClickDispatcher;
import app.media.listeners.ItemLongClickDispatcher;

import recovery.AudioActionModeCallback;
import recovery.RecoveredFile;

import app.files.FileCopier;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecoverAudioActivity extends AppCompatActivity implements Runnable{
    public final Activity hostActivity = this;
    /**
     * Shared by the "all" menu entry and the three loaders, which read it from their background
     * threads; each onCreate scan replaces it with a fresh list.
     */
    public static ArrayList<RecoveredFile> audioFiles;
    public TextView audioTitle;
    public ImageView playButton;
    public AudioAdapter audioAdapter;
    /**
     * Created with the activity and released in onDestroy; run() polls its position while it
     * plays.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Context appContext;
    public ListView listView;
    public TextView timeText;
    public ImageView closeButton;
    public SeekBar seekBar;
    public Dialog dialog;
    public boolean isStopped = false;
    public boolean isFirstPlay = true;
    public int pausedPosition = 0;
    /**
     * Created by toggleSelection when the first row is selected and finished when the last
     * selection is cleared or after a recover or delete.
     */
    public ActionMode actionMode;
    public RelativeLayout adContainer;
    public ProgressDialog loadingDialog;

    /**
     * Copies originPath into destinationPath under its own name, so origin /a/song.mp3 with
     * destination /x becomes /x/song.mp3. A directory is recreated with mkdir, which makes only
     * one level, and each child is copied into it recursively. A failed file copy is printed and
     * swallowed, so its siblings are still copied.
     */
    public void copyRecursive(String originPath, String destinationPath) {
        try {
            File originFile= new File(originPath);
            File destinationFile = new File(new File(destinationPath,originFile.getName()).toString());
            if (originFile.isDirectory()) {
                if (!destinationFile.exists()) {
                    destinationFile.mkdir();
                }
                // If list() returns null for an unreadable directory, the loop throws and the
                // outer catch ends the copy of that directory only.
                for (String child : originFile.list()) {
                    String childOrigin = (new File(originFile, child)).toString();
                    // The child's destination is the new directory itself, because the recursive
                    // call appends the child's name.
                    String childDestination = destinationFile.toString();
                    copyRecursive(childOrigin, childDestination);
                }
            }
            else {
                try {
                    FileCopier.copyFile(originFile,destinationFile);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts a list of RecoveredFile to rows and keeps the row selection keyed by position. Each
     * instance starts with an empty selection, so binding a new adapter from the menu or a loader
     * clears any selection.
     */
    public class AudioAdapter extends BaseAdapter {

        /**
         * toggleSelection deletes keys instead of storing false, so in normal use every entry here
         * is true and size() is the number of selected rows.
         */
        public SparseBooleanArray selectedItems = new SparseBooleanArray();

        public final ArrayList<RecoveredFile> files;
        public final RecoverAudioActivity outer = RecoverAudioActivity.this;

        /**
         * Copies the file at position i into the public Downloads directory under
         * RecoveredData/Audio; any exception is ignored, so a failed copy leaves no trace here.
         */
        public void recoverItem(int i) {
            try {
                copyRecursive(files.get(i).filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/RecoveredData/Audio");

            }
            catch (Exception e) {}
        }

        /**
         * Copies every selected row, walking the selection from its last entry to its first, then
         * toasts the number of entries in the map and finishes the action mode. The map is read
         * through the activity's current audioAdapter rather than through this instance.
         */
        public void recoverSelected() {
            try {
                SparseBooleanArray sparseBooleanArray = RecoverAudioActivity.this.audioAdapter.selectedItems;
                int size = sparseBooleanArray.size();
                // Decrementing before the test visits indices size-1 down to 0; an empty selection
                // exits at once but still shows the toast.
                while (true) {
                    size--;
                    if (size < 0)
                        break;
                    if (sparseBooleanArray.valueAt(size)) {
                        recoverItem(sparseBooleanArray.keyAt(size));
                        notifyDataSetChanged();
                    }
                }
                Toast.makeText(RecoverAudioActivity.this, sparseBooleanArray.size() + " item Recovered.", Toast.LENGTH_SHORT).show();
                actionMode.finish();
            }
            catch (Exception e) {}
        }

        /**
         * Deletes each selected file from disk and removes its row. SparseBooleanArray keeps keys
         * in ascending order, so walking indices downward removes higher positions first and lower
         * positions still to be processed do not shift. With rows 2 and 5 selected, row 5 is
         * removed, then row 2, and both hit the intended entries.
         */
        public void deleteSelected() {
            try {
                SparseBooleanArray sparseBooleanArray = RecoverAudioActivity.this.audioAdapter.selectedItems;
                int size = sparseBooleanArray.size();
                while (--size >= 0) {
                    if (sparseBooleanArray.valueAt(size)) {
                        int keyAt = sparseBooleanArray.keyAt(size);
                        try
                        {
                            File file = new File(files.get(keyAt).filePath);
                            // The result of delete() is not checked, so the row below is removed
                            // whether or not the file was actually deleted.
                            file.delete();
                            notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {
                        }
                        // keyAt returns an int, so this is remove(int) and takes the row out by
                        // position rather than by value.
                        files.remove(sparseBooleanArray.keyAt(size));
                        notifyDataSetChanged();
                    }
                }
                Toast.makeText(RecoverAudioActivity.this, sparseBooleanArray.size() + " item Deleted.", Toast.LENGTH_SHORT).show();
                actionMode.finish();
            }
            catch (Exception e) {
            }
        }

        /**
         * Holds the row's child views, stored on the row with setTag so recycled rows skip the
         * findViewById lookups.
         */
        public class ViewHolder {
            public TextView titleText;
            public ImageView moreButton;
            public ImageView playButton;
            public TextView sizeText;
        }

        /**
         * Keeps the passed list itself as its data, so an adapter built on audioFiles removes rows
         * from that shared list when deleting. The activity argument is not stored.
         */
        public AudioAdapter(ArrayList<RecoveredFile> list, RecoverAudioActivity activity) {
            files = list;
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int i) {
            return files.get(i);
        }

        @Override
        public long getItemId(int i) {
            return files.size();
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A row is inflated only when the ListView has no recycled view to offer.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.sizeText = view.findViewById(R.id.time);
                viewHolder.titleText = view.findViewById(R.id.MusicName);
                viewHolder.moreButton = view.findViewById(R.id.iv_more);
                viewHolder.playButton = view.findViewById(R.id.mImgPlay);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Listeners are set again on every bind because a recycled row may now show a
            // different position; the play and more buttons get the same position with a second
            // argument of 0 and 1.
            viewHolder.playButton.setOnClickListener(new AudioItemClickListener(this, i, 0));
            try {
                // The size column shows the byte length scaled by formatSize, for example 1.50 MB.
                viewHolder.sizeText.setText(formatSize(files.get(i).size));

                viewHolder.titleText.setText(files.get(i).fileName);

            } catch (Exception e) {
            }

            // View.setForeground exists only from API 23. Older versions mark the row with a
            // background colour instead. Both are cleared on unselected rows, which may be
            // recycled from selected ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // appContext is assigned in onCreate before any adapter is built, so it is set by
                // the time rows are drawn.
                view.setForeground(selectedItems.get(i) ? appContext.getResources().getDrawable(R.drawable.right) : null);
            } else {
                view.setBackgroundColor(selectedItems.get(i) ? Color.BLUE : Color.TRANSPARENT);
            }
            viewHolder.moreButton.setOnClickListener(new AudioItemClickListener(this, i, 1));
            return view;
        }

    }

    /**
     * Walks the tree depth first: each child is recursed into before its own name is checked, and
     * listFiles returns null for plain files, so that recursion ends at once. Suffixes are matched
     * case-sensitively, so a.MP3 is skipped, and a directory whose name ends with a listed suffix
     * is added too.
     */
    public void scanAudioFiles(File file) {
        File[] children = file.listFiles();
        if (children != null && children.length > 0) {
            for (File child : children) {
                scanAudioFiles(child);
                String name = child.getName();
                if (name.endsWith(".mp3")
                        || name.endsWith(".ogg")
                        || name.endsWith(".wav")
                        || name.endsWith(".wma")
                        || name.endsWith(".flac")
                        || name.endsWith(".m4a")
                        || name.endsWith(".mid")
                        || name.endsWith(".mov")
                        || name.endsWith(".amr")
                        || name.endsWith(".aac")
                        || name.endsWith(".au")
                        || name.endsWith(".aif")
                        || name.endsWith(".raw")
                        || name.endsWith(".dvf")
                        || name.endsWith(".vox")
                        || name.endsWith(".cda")
                        || name.endsWith(".gsm")
                        || name.endsWith(".dss")
                        || name.endsWith(".wmv")) {
                    // The date is stored as a dd/MM/yyyy string, dropping the time of day; the
                    // loaders parse this same pattern back.
                    audioFiles.add(new RecoveredFile(child.getName(), new SimpleDateFormat("dd/MM/yyyy").format(child.lastModified()), child.length(), child.getPath(), false));
                }
            }
        }
    }

    /**
     * Flips row i's selection and then syncs the action mode. SparseBooleanArray.get returns false
     * for an absent key, so an unselected row becomes true, and deselecting deletes the key so the
     * map only holds selected rows.
     */
    public void toggleSelection(int i) {
        try {
            boolean selectedItem;
            selectedItem = !audioAdapter.selectedItems.get(i);
            // A failed put skips the refresh but still updates the action mode
            update:
            {
                if (selectedItem) {
                    try {
                        audioAdapter.selectedItems.put(i, selectedItem);
                    } catch (Exception e) {
                        break update;
                    }
                } else
                    audioAdapter.selectedItems.delete(i);
                audioAdapter.notifyDataSetChanged();
            }
            // The map holds only selected rows, so its size is the selected count, for example 3
            // selected after three taps on different rows.
            boolean hasCheckedItems = audioAdapter.selectedItems.size() > 0;
            if (hasCheckedItems && actionMode == null) {
                // The callback receives this adapter, so recover and delete actions work on the
                // selection of the adapter currently bound.
                actionMode = this.startSupportActionMode(new AudioActionModeCallback(this.hostActivity, audioAdapter, false));
            } else if (!hasCheckedItems && actionMode != null) {
                actionMode.finish();
            }
            if (actionMode != null) {
                actionMode.setTitle(audioAdapter.selectedItems.size() + " selected");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Divides by 1024 up to four times and returns the first value below 512 with its unit. For
     * 1,572,864 bytes, 1536 KB is not below 512, so one more division gives "1.50 MB"; 100 bytes
     * gives "0.10 KB". Values of 512 TB or more return an empty string. String.format uses the
     * default locale, so the decimal mark may be a comma.
     */
    public static String formatSize(long length) {
        String[] units = new String[]{"KB", "MB", "GB", "TB"};
        double size = length;
        for (int i = 0; i < 4; i++) {
            size /= 1024.0d;
            if (size < 512.0d) {
                return String.format("%.2f", size) + " " + units[i];
            }
        }
        return "";
    }

    /**
     * Keeps files dated after the day 30 days ago. The cutoff is formatted and parsed back,
     * truncating it to midnight, and compareTo < 0 keeps only dates strictly later, so a file
     * dated exactly on the cutoff day is left out. The result is bound on the UI thread in
     * onPostExecute.
     */
    public class OneMonthLoader extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public final ArrayList<RecoveredFile> results = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show already displays an indeterminate dialog that cannot be
            // cancelled; the user waits until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(RecoverAudioActivity.this, "One Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {

            Date cutoff = null;
            Date date = null;
            Calendar cal = Calendar.getInstance();
            // Stepping back by DAY_OF_YEAR rolls across month and year boundaries, so 10 January
            // gives 11 December of the year before.
            cal.add(Calendar.DAY_OF_YEAR, -30);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String str = sdf.format(cal.getTime());
            try {
                cutoff = sdf.parse(str);
            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }

            for (int i = 0; i < audioFiles.size(); i++) {
                try {
                    // Each entry's date is parsed as dd/MM/yyyy.
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(audioFiles.get(i).date);
                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                    date = null;
                }
                if (cutoff.compareTo(date) < 0) {
                    results.add(audioFiles.get(i));
                    Log.e("====>", String.valueOf(results));
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void v1) {
            super.onPostExecute(v1);
            // The new adapter wraps results, not audioFiles, so deleting while filtered removes
            // rows from this filtered list only, and the previous selection is dropped.
            audioAdapter = new AudioAdapter(results, RecoverAudioActivity.this);
            listView.setAdapter(audioAdapter);
            progressDialog.dismiss();
        }
    }

    /**
     * Same filter as OneMonthLoader with a 60-day cutoff, stepped back from the current date and
     * truncated to midnight the same way.
     */
    public class TwoMonthLoader extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public final ArrayList<RecoveredFile> results = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(RecoverAudioActivity.this, "Two Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            Date cutoff = null;
            Date date = null;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -60);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String str = format.format(cal.getTime());
            Log.e("str", str);
            try {

                cutoff = format.parse(str);

            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }

            for (int i = 0; i < audioFiles.size(); i++) {

                try {
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(audioFiles.get(i).date);


                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                    date = null;
                }

                if (cutoff.compareTo(date) < 0) {
                    results.add(audioFiles.get(i));
                    Log.e("====+>", String.valueOf(results));
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replacing the adapter discards the old selection map, so any open action mode no
            // longer matches the visible rows.
            audioAdapter = new AudioAdapter(results, RecoverAudioActivity.this);
            listView.setAdapter(audioAdapter);
            progressDialog.dismiss();

        }

    }


    /**
     * Same filter as OneMonthLoader with a 90-day cutoff, stepped back from the current date and
     * truncated to midnight the same way.
     */
    public class ThreeMonthLoader extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public final ArrayList<RecoveredFile> results = new ArrayList<>();


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(RecoverAudioActivity.this, "Two Month Images", "Loading...", true, false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            Date cutoff = null;
            Date date = null;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -90);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String str = format.format(cal.getTime());
            Log.e("str", str);
            try {

                cutoff = format.parse(str);

            } catch (ParseException e) {
                Log.d("EXCEPTION>>>1", e.toString());
            }

            for (int i = 0; i < audioFiles.size(); i++) {
                try {
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(audioFiles.get(i).date);


                } catch (ParseException e) {
                    Log.d("EXCEPTION>>>2", e.toString());
                    date = null;
                }

                if (cutoff.compareTo(date) < 0) {
                    results.add(audioFiles.get(i));
                    Log.e("====+>", String.valueOf(results));
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            audioAdapter = new AudioAdapter(results, RecoverAudioActivity.this);
            listView.setAdapter(audioAdapter);
            progressDialog.dismiss();
        }
    }
    /**
     * Wires the list, its click dispatchers, the toolbar and the banner, then shows a
     * non-cancelable spinner that the delayed scan dismisses.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recover_audio);

        adContainer = findViewById(R.id.adView1);
        listView = findViewById(R.id.list1);
        listView.setOnItemClickListener(new ItemClickDispatcher(this));
        listView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));
        appContext = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Recovery Music");
        setSupportActionBar(toolbar);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMax(100);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setTitle("Please Wait.....");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        AdsHelper.getInstance().showBanner(RecoverAudioActivity.this, adContainer);

        // The Handler is bound to the main looper, so after the one-second delay the scan runs on
        // the UI thread and the spinner stays up until it ends.
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {

                                          // A new list is created on every run, so the loaders and
                                          // the "all" entry see only this scan's results.
                                          audioFiles = new ArrayList<>();
                                          File requiredDir = new File(Environment.getExternalStorageDirectory() + Common.MEDIA_DIRECTORY);

                                          if (requiredDir.isDirectory())
                                              scanAudioFiles(requiredDir);

                                          // A second root is scanned into the same list; a file
                                          // found under both roots would be listed twice.
                                          File requiredDir2 = new File(Environment.getExternalStorageDirectory().getPath() + Common.SDCARD_DIRECTORY);

                                          if (requiredDir2.isDirectory())
                                              scanAudioFiles(requiredDir2);


                                          audioAdapter = new AudioAdapter(audioFiles, RecoverAudioActivity.this);
                                          listView.setAdapter(audioAdapter);
                                          loadingDialog.dismiss();

                                      }
                                  }
                , 1000L);

    }

    /**
     * Closing the player dialog only resets the player, so it is released here.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // "all" rebinds the list from the last scan without scanning again; the three date entries
        // each start a new loader task.
        switch (item.getItemId()) {
            case R.id.all:
                audioAdapter = new AudioAdapter(audioFiles, this);
                listView.setAdapter(audioAdapter);
                return true;

            case R.id.onemonth:
                new OneMonthLoader().execute();
                return true;
            case R.id.threemonth:
                new ThreeMonthLoader().execute();
                return true;

            case R.id.twomonth:
                new TwoMonthLoader().execute();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Updates the seek bar once a second while the player plays. Duration is read once, before the
     * loop, and the position is read before the first sleep, so a player that is stopped or
     * already at its end exits at once. Any exception, including an interrupt during sleep, ends
     * the loop.
     */
    @Override
    public void run() {
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        while (mediaPlayer != null && mediaPlayer.isPlaying() && position < duration) {
            try {
                Thread.sleep(1000);
                position = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(position);
            } catch (Exception e) {
                return;
            }
        }
    }
}
