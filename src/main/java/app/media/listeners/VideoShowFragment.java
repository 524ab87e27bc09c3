/*
 * Shows the files in the Downloads/RecoveredData/Video folder as a grid and opens a tapped one in
 * VideoPlayActivity. onCreateView lists the folder into paths, which FileAdapter reads to draw
 * each cell with its size, a play icon for video names and a Glide thumbnail; onResume puts a
 * fresh adapter over the same list. Taps also count toward an ads dialog, with the count kept in
 * the activity's preferences. Long presses go to ItemLongClickDispatcher and each cell's more
 * button to ItemMenuListener, while toggleSelection flips a cell's entry in the adapter's
 * selection set.
 */
package app.media.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;
import com.quavimex.photo.video.filerecovery.Activity.VideoPlayActivity;
import com.quavimex.photo.video.filerecovery.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdsHelper;

public class VideoShowFragment extends Fragment
{
    /**
     * Tap counter persisted through preferences; it starts at 1 on first run, so the fourth tap is
     * the first to show the ads dialog.
     */
    public int adsCounter;
    public Activity activity;
    public FileAdapter adapter;
    public CardView cardView;
    public Context context;
    public File[] files;
    public GridView gridView;
    public LinearLayout linearLayout;
    /**
     * Absolute paths shown by the grid; each FileAdapter gets this same list object, not a copy.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Position of the last tapped cell, read when building the player intent.
     */
    public int selectedIndex;
    public SharedPreferences preferences;
    public View rootView;

    /**
     * The stored activity is replaced by requireActivity() in onCreateView.
     */
    public VideoShowFragment(RecoverdDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Used when the system re-creates the fragment, for example after a rotation. onCreateView
     * then sets activity to the host.
     */
    public VideoShowFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AdsHelper.getInstance().init(getActivity());
        this.activity = requireActivity();
        this.rootView = inflater.inflate(R.layout.activity_video_show_recover, container, false);
        try {
            preferences = activity.getPreferences(Context.MODE_PRIVATE);
            // Reads the saved tap count with default 1; the tap handler writes it back under the
            // same key.
            adsCounter = preferences.getInt(null,1);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Show Ads...");
            progressDialog = new ProgressDialog(requireContext(), R.style.MyDialog);
            progressDialog.setMessage("Show Ads...");
            // mkdirs creates any missing parents, so the listing below finds the folder unless
            // creation failed.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/RecoveredData/Video");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.context = getActivity().getApplicationContext();
            this.gridView = this.rootView.findViewById(R.id.list_file);
            File sdcard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/RecoveredData/Video");
            if (sdcard.exists()) {
                // listFiles returns null if the path is not a readable directory, which takes the
                // toast branch.
                this.files = sdcard.listFiles();
                int i = 0;
                if (this.files != null) {
                    // Emptied first, since a view created again lists the folder again.
                    this.paths.clear();
                    while (true) {
                        File[] fileArr = this.files;
                        if (i >= fileArr.length) {
                            break;
                        }
                        // getView takes the name and the size from the file at paths.get(n).
                        if (fileArr[i] != null) {
                            this.paths.add(fileArr[i].getAbsolutePath());
                        }
                        i++;
                    }
                    this.adapter = new FileAdapter(this.paths);
                    this.gridView.setAdapter(this.adapter);
                } else {
                    Toast.makeText(this.context, "Please First Recovered At-least One Image..", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
        }
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                selectedIndex = i;
                // every fourth tap shows the ads progress dialog first
                if (adsCounter % 4 == 0)
                {
                    progressDialog.show();
                    // The dialog is dismissed 1500 ms later on the main looper; opening the player
                    // below is not delayed by it.
                    new Handler().postDelayed(() -> progressDialog.dismiss(), 1500);
                }

                adsCounter++;
                // Saved after each tap so the four-tap cycle carries over to later launches.
                preferences.edit().putInt(null , adsCounter).apply();
                try
                {
                    // The shared counter goes back to 0 at 6 and then counts up. Every tap opens
                    // the player.
                    if (SplashActivity.viewerOpenCount == 6) {
                        SplashActivity.viewerOpenCount = 0;
                    }
                    SplashActivity.viewerOpenCount++;
                    Intent intent = new Intent(requireContext(), VideoPlayActivity.class);
                    // The player gets the path under "data" and the grid position under "pos".
                    intent.putExtra("data", VideoShowFragment.this.paths.get(VideoShowFragment.this.selectedIndex));
                    intent.putExtra("pos", VideoShowFragment.this.selectedIndex);
                    VideoShowFragment.this.startActivity(intent);
                }
                catch (Exception e)
                {

                }
            }
        });
        this.gridView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));

        try {
            // Sets an adapter even when the folder was missing, listFiles returned null or the
            // block above threw; the grid then shows whatever paths holds, which may be empty.
            this.adapter = new FileAdapter(this.paths);
            this.gridView.setAdapter(this.adapter);
        } catch (Exception e) {
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        // A new adapter starts with an empty selection set, so any toggled cells lose their
        // highlight on resume; the folder itself is not listed again here.
        this.adapter = new FileAdapter(this.paths);
        this.gridView.setAdapter(this.adapter);
        super.onResume();
    }

    /**
     * Adapter over absolute paths. getItem returns the path at i; getItemId returns the list size,
     * so it identifies no item.
     */
    public class FileAdapter extends BaseAdapter {
        public ArrayList<String> paths;
        /**
         * Keys are positions; only selected positions are stored, as toggleSelection deletes a key
         * when it is cleared.
         */
        public final SparseBooleanArray selected ;
        public final VideoShowFragment outer = VideoShowFragment.this;

        public FileAdapter(ArrayList<String> paths) {
            // Fails with IllegalStateException when the fragment is not attached, so an adapter
            // can be built only while it is.
            VideoShowFragment.this.requireContext();
            this.selected = new SparseBooleanArray();
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public Object getItem(int i) {
            return this.paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return this.paths.size();
        }

        @Override
        public View getView(int n, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches child views in a ViewHolder tag only for a new cell; recycled
            // cells reuse the tag.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recoverfile_adapter, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.sizeText = view.findViewById(R.id.tv_size);
                viewHolder.gifView = view.findViewById(R.id.iv_gif);
                viewHolder.moreButton = view.findViewById(R.id.iv_more);
                viewHolder.frame = view.findViewById(R.id.frame2);
                viewHolder.playButton = view.findViewById(R.id.play);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Clears any foreground left on a recycled cell.
            viewHolder.frame.setForeground(null);
            // size in the first unit where it drops below 512, empty if none fits
            long length = new File(this.paths.get(n)).length();
            String[] units = {"KB", "MB", "GB", "TB"};
            double size = length;
            String sizeLabel = "";
            for (int unit = 0; unit < 4; unit++) {
                size /= 1024.0;
                if (size < 512.0) {
                    sizeLabel = String.format("%.2f", size) + " " + units[unit];
                    break;
                }
            }
            viewHolder.sizeText.setText(sizeLabel);
            // Cells are recoloured only below API 23: blue when selected, else transparent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                int color = Color.TRANSPARENT;
                if (this.selected.get(n)) {
                    color = Color.BLUE;
                }
                view.setBackgroundColor(color);
            }
            // The play icon shows for these video extensions and .gif. endsWith is case-sensitive,
            // so ".MP4" gets none.
            if (new File(paths.get(n)).getName().endsWith(".mp4") || new File(paths.get(n)).getName().endsWith(".3gp") || new File(paths.get(n)).getName().endsWith(".avi") || new File(paths.get(n)).getName().endsWith(".flv") || new File(paths.get(n)).getName().endsWith(".mov") || new File(paths.get(n)).getName().endsWith(".mkv") || new File(paths.get(n)).getName().endsWith(".wmv") || new File(paths.get(n)).getName().endsWith(".vob") || new File(paths.get(n)).getName().endsWith(".gif")) {
                viewHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playButton.setVisibility(View.GONE);
            }
            // The cast requires the hosting context to be a FragmentActivity. The placeholder
            // shows while loading and the error request loads the same drawable if decoding fails;
            // results go to the disk cache but skip the memory cache.
            RequestManager requestManager = Glide.with((FragmentActivity) VideoShowFragment.this.requireContext());
            File file = new File(this.paths.get(n));
            requestManager.asDrawable().load(file).placeholder(R.drawable.no_preview_thumb).error(Glide.with(VideoShowFragment.this.getActivity()).load(R.drawable.no_preview_thumb)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.gifView);
            // A new listener per bind gives a recycled cell the position it now shows.
            viewHolder.moreButton.setOnClickListener(new ItemMenuListener(this, n));
            return view;
        }

        /**
         * Cached child views of one cell, stored as the cell's tag.
         */
        public class ViewHolder {
            public FrameLayout frame;
            public ImageView moreButton;
            public ImageView gifView;
            public ImageView playButton;
            public TextView sizeText;
        }
    }

    /**
     * Flips the selection of position n and redraws the grid; the highlight appears only on
     * devices below API 23, per getView. Any exception, such as a null adapter before the view
     * exists, is ignored.
     */
    public void toggleSelection(int n) {
        try {
            boolean nowSelected = !this.adapter.selected.get(n);
            if (nowSelected) {
                this.adapter.selected.put(n, nowSelected);
            } else {
                this.adapter.selected.delete(n);
            }
            this.adapter.notifyDataSetChanged();
        }
        catch (Exception ignored) {}
    }
}
