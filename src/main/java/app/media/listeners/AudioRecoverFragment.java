/*
 * Lists the files in the RecoveredData/Audio folder under public Downloads in a ListView, one row
 * per file with its name, a size label, a play icon and a more icon. onCreateView creates the
 * folder when it is absent, fills paths from a directory listing and attaches AudioAdapter.
 * onResume then replaces the adapter with a new one over the same paths, which clears any
 * selection. Row icons, item clicks and long clicks are handed to ItemActionClickListener,
 * ItemClickDispatcher and ItemLongClickDispatcher. The fragment is also a Runnable whose run loop
 * copies mediaPlayer's position to seekBar once a second.
 */
package app.media.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.R;

import java.io.File;
import java.util.ArrayList;

public class AudioRecoverFragment extends Fragment implements Runnable {
    public LinearLayout layout;

    public CardView cardView;

    public Dialog dialog;
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public View rootView;
    /**
     * Last result of listFiles on the audio folder; paths holds the absolute paths of its non-null
     * entries.
     */
    public File[] files;
    public Context context;
    public AudioAdapter audioAdapter;

    public boolean isPaused=false;
    public boolean isReady = true;
    public int currentPosition=0;

    /**
     * The position passed to getView indexes paths; each row's size is read from its own file.
     */
    public class AudioAdapter extends BaseAdapter {
          public ArrayList<String> paths;
          /**
           * Keys are row positions. toggleSelection stores only true entries, and get returns
           * false for an absent key, so an absent key means unselected.
           */
          public final SparseBooleanArray selected;
          /**
           * Enclosing fragment, exposed so listeners that are given only the adapter can reach it.
           */
          public final AudioRecoverFragment outer = AudioRecoverFragment.this;

        public class ViewHolder {
            public TextView nameView, sizeView;
            public ImageView moreView,playView;
        }

        public AudioAdapter(ArrayList<String> paths) {
            this.paths = paths;
            // Called only for its check: requireContext throws IllegalStateException while the
            // fragment is not attached, so an adapter can only be built when attached.
            requireContext();
            this.selected = new SparseBooleanArray();
        }

        public int getCount() {
            return paths.size();
        }

        public Object getItem(int position) {
            return paths.get(position);
        }

        public long getItemId(int position) {
            return paths.size();
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder vholder;
            // Rows are recycled: a new row is inflated and its views are cached in a ViewHolder
            // stored as its tag, and a recycled row reuses that holder.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc, parent, false);
                vholder = new ViewHolder();
                vholder.sizeView = view.findViewById(R.id.time);
                vholder.nameView = view.findViewById(R.id.MusicName);
                vholder.moreView = view.findViewById(R.id.iv_more);
                // Set once at inflation; recycled rows keep the icon visible.
                vholder.moreView.setVisibility(View.VISIBLE);
                vholder.playView = view.findViewById(R.id.mImgPlay);
                view.setTag(vholder);
            } else {
                vholder = (ViewHolder) view.getTag();
            }
            // Listeners are set on every bind, not only at inflation, because a recycled row may
            // now show a different position. The play icon gets 0 as the third argument and the
            // more icon below gets 1.
            vholder.playView.setOnClickListener(new ItemActionClickListener(this, position, 0));
            // length is 0 for a missing file, which yields "0.00 KB".
            long length = new File(paths.get(position)).length();
            String sizeLabel = "";
            double size = length;
            String[] units = new String[]{"KB", "MB", "GB", "TB"};
            // Divides by 1024 per unit and keeps the first unit whose value is under 512. For
            // example, 614,400 bytes is 600 KB, which is not under 512, so the label is "0.59 MB";
            // a file of 512 TB or more leaves the label empty.
            for (int i = 0; i < 4; i++) {
                size /= 1024.0d;
                if (size < 512.0d) {
                    sizeLabel = String.format("%.2f", size) + " " + units[i];
                    break;
                }
            }
            vholder.sizeView.setText(sizeLabel);
            // Strips the audio folder prefix so only the file name shows; a path outside that
            // folder is shown whole.
            vholder.nameView.setText(paths.get(position).replace(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/RecoveredData/Audio/", ""));
            Log.e("path", paths.get(position));
            // Below API 23 selected rows are painted blue and the others transparent. On newer
            // versions this method draws no selection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                int color = Color.TRANSPARENT;
                if (selected.get(position)) {
                    color = Color.BLUE;
                }
                view.setBackgroundColor(color);
            }

            vholder.moreView.setOnClickListener(new ItemActionClickListener(this, position, 1));

            return view;
        }
    }


    /**
     * Keeps nothing from the activity; onCreateView gets its context from getActivity().
     */
    public AudioRecoverFragment(RecoverdDataActivity recoverdDataActivity) {
    }

    /**
     * Used when the system re-creates the fragment, for example after a rotation.
     */
    public AudioRecoverFragment() {
    }

     /**
      * Shared by every adapter this fragment builds, so refilling it in onCreateView changes what
      * each new adapter shows.
      */
     public final ArrayList<String> paths = new ArrayList<>();
     public ListView listView;

    @Override
    public void run() {
        // Reads position and duration once before the loop; each pass then samples the position
        // again after a one-second sleep and copies it to seekBar.
        int pos = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Stops when playback pauses or reaches the duration, or on any exception, including an
        // interrupt during sleep.
        while (mediaPlayer != null && mediaPlayer.isPlaying() && pos < duration) {
            try {
                Thread.sleep(1000);
                pos = mediaPlayer.getCurrentPosition();
                seekBar.setProgress(pos);
            } catch (Exception e) {
                return;
            }
        }
    }

    public ImageView playButton;


    @Override
    public void onPause() {
        super.onPause();
    }



    public TextView titleView,timeView;
    public ImageView closeButton;
    public SeekBar seekBar;

    @Override
    public void onResume() {
        // A new adapter over the same paths means a new, empty selection on every resume.
        audioAdapter = new AudioAdapter(paths);
        listView.setAdapter(audioAdapter);
        super.onResume();
    }

    public void toggleSelection(int pos) {
        try {
            // get returns false for an absent key, so the first toggle of a position selects it.
            boolean nowSelected = !audioAdapter.selected.get(pos);
            if (nowSelected) {
                audioAdapter.selected.put(pos, nowSelected);
            } else {
                // Deselecting removes the key instead of storing false, so selected holds only
                // selected positions.
                audioAdapter.selected.delete(pos);
            }
            // Redraws the rows so that the selection color used below API 23 follows the change.
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {


        rootView = layoutInflater.inflate(R.layout.activity_audio_show_recover, viewGroup, false);

        try {

            // Creates the folder so that a first run finds it present; mkdirs returns false rather
            // than throwing when it can't create it.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/RecoveredData/Audio");
            if (!file.exists()) {
                file.mkdirs();
            }
            // getActivity() is null while the fragment is detached, which would throw here and
            // skip the listing.
            context = getActivity().getApplicationContext();

            listView = rootView.findViewById(R.id.list_file);

            File relativePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/RecoveredData/Audio");
            if (relativePath.exists()) {
                // listFiles returns null when the path is not a directory or can't be read; that
                // case shows a toast instead.
                this.files = relativePath.listFiles();
                if (this.files != null) {
                    // Emptied first, since a view created again lists the folder again.
                    paths.clear();
                    for (int i = 0; i < this.files.length; i++) {
                        if (this.files[i] != null) {
                            paths.add(this.files[i].getAbsolutePath());
                        }
                    }
                    audioAdapter = new AudioAdapter(paths);
                    listView.setAdapter(audioAdapter);
                } else
                    Toast.makeText(context, "Please First Recovered At-least One Image..", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

        // Attached outside the try, so the listeners are set even when the listing failed;
        // listView must have been found above.
        listView.setOnItemClickListener(new ItemClickDispatcher(this));

        listView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));

        try {
            // Set again unconditionally, so the list has an adapter even when the folder was
            // missing and paths stayed empty.
            audioAdapter = new AudioAdapter(paths);
            listView.setAdapter(audioAdapter);
        } catch (Exception ex) {
        }

        return rootView;
    }
}
