/*
 * Shows the files in the RecoveredData/Images folder under public Pictures as a grid of Glide
 * thumbnails, each cell with a size label, a play badge for names ending in .mp4 and a more icon.
 * onCreateView reads the folder into paths and attaches ImageAdapter, and onResume replaces it
 * with a new adapter over the same paths. A tap opens ImageviewActivity with the path and
 * position. Taps are counted in the activity's preferences, and whenever the stored count is a
 * multiple of 4 a short progress dialog is shown first. The more icon hands off to
 * ItemMenuListener, and long clicks go to ItemLongClickDispatcher.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;
import com.quavimex.photo.video.filerecovery.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdsHelper;

public class ImageRecoverFragment extends Fragment {

    public CardView cardView;
    public ImageAdapter imageAdapter;

    public View rootView;
    public File[] files;
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * May be set by the constructor; onCreateView always replaces it with the host activity.
     */
    public Activity activity;
    /**
     * Last tapped grid position, used to pick both the path and the pos extra.
     */
    public int selectedPosition;

    /**
     * As in the audio list, position indexes paths, and each cell's size is read from its own file.
     */
    public class ImageAdapter extends BaseAdapter {
        // enclosing fragment, used by ItemMenuListener
        public final ImageRecoverFragment outer = ImageRecoverFragment.this;
        public ArrayList<String> paths;
        /**
         * Positions toggled on through toggleSelection; only true entries are kept.
         */
        public SparseBooleanArray selected;

        public class ViewHolder {
            public TextView sizeView;
            public ImageView moreView, gifView, playView;
            public FrameLayout frameLayout;
        }

        public ImageAdapter(ArrayList<String> paths) {
            this.paths = paths;
            // Called only for its attachment check; it throws IllegalStateException when the
            // fragment has no context.
            requireContext();
            selected = new SparseBooleanArray();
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
        public View getView(final int position, View view, ViewGroup parent) {
            ImageAdapter.ViewHolder vholder;
            // Recycled cells reuse the ViewHolder stored as their tag; new cells inflate
            // recoverfile_adapter and cache their views.
            if (view == null) {
                vholder = new ImageAdapter.ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recoverfile_adapter, parent, false);
                vholder.sizeView = view.findViewById(R.id.tv_size);
                vholder.moreView = view.findViewById(R.id.iv_more);
                vholder.gifView = view.findViewById(R.id.iv_gif);
                vholder.frameLayout = view.findViewById(R.id.frame2);
                vholder.playView = view.findViewById(R.id.play);
                view.setTag(vholder);
            }
            else {
                vholder = (ImageAdapter.ViewHolder) view.getTag();
            }

            // Clears any foreground drawable that a recycled cell may still carry.
            vholder.frameLayout.setForeground(null);
            long length = new File(paths.get(position)).length();
            String sizeLabel = "";
            double size = length;
            String[] units = new String[]{"KB", "MB", "GB", "TB"};
            // Uses the same scale as the audio list: divide by 1024 until the value is under 512,
            // so 300,000 bytes shows "292.97 KB" and a missing file shows "0.00 KB".
            for (int i = 0; i < 4; i++) {
                size /= 1024.0d;
                if (size < 512.0d) {
                    sizeLabel = String.format("%.2f", size) + " " + units[i];
                    break;
                }
            }

            vholder.sizeView.setText(sizeLabel);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                int color = Color.TRANSPARENT;
                if (selected.get(position)) {
                    color = Color.BLUE;
                }
                view.setBackgroundColor(color);
            }

            // Only the ending of the file name is checked, and case-sensitively, so "clip.MP4"
            // gets no play badge.
            if (new File(paths.get(position)).getName().endsWith(".mp4")) {
                vholder.playView.setVisibility(View.VISIBLE);
            } else {
                vholder.playView.setVisibility(View.GONE);
            }



                // Placeholder and error both fall back to no_preview_thumb. skipMemoryCache(true)
                // keeps decoded thumbnails out of the memory cache, while DiskCacheStrategy.ALL
                // still caches them on disk. The cast requires the host to be a FragmentActivity.
                Glide.with((FragmentActivity) requireContext()).asDrawable().load(new File(paths.get(position))).placeholder(R.drawable.no_preview_thumb).error(Glide.with((FragmentActivity) requireContext()).load(R.drawable.no_preview_thumb)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(vholder.gifView);


            // The position is fixed into a new listener on each bind, so a recycled cell never
            // keeps an old position.
            vholder.moreView.setOnClickListener(new ItemMenuListener(this, position));

            return view;
        }
    }

    public ImageRecoverFragment(RecoverdDataActivity recoverdDataActivity) {
        this.activity= recoverdDataActivity;
    }

    /**
     * Used when the system re-creates the fragment, for example after a rotation. onCreateView
     * then sets activity to the host.
     */
    public ImageRecoverFragment() {
    }

    public final ArrayList<String> paths = new ArrayList<>();
    public GridView gridView;


    public LinearLayout ll;

    /**
     * Tap counter kept in the activity's preferences; onCreateView reads it with a default of 1.
     */
    public int adsCount;
    public SharedPreferences prefs;

    @Override
    public void onResume() {
        // A fresh adapter, and therefore a cleared selection, on every resume.
        imageAdapter = new ImageAdapter(paths);
        gridView.setAdapter(imageAdapter);
        super.onResume();
    }

    public void toggleSelection(int pos) {
        try {
            boolean nowSelected = !imageAdapter.selected.get(pos);
            if (nowSelected) {
                imageAdapter.selected.put(pos, nowSelected);
            } else {
                imageAdapter.selected.delete(pos);
            }
            imageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {

        AdsHelper.getInstance().init(getActivity());
        activity = requireActivity();
        rootView = layoutInflater.inflate(R.layout.activity_show_recover_file, viewGroup, false);

        try {
            prefs = activity.getPreferences(Context.MODE_PRIVATE);
            // Written back under the same key it is read from, so the counter survives restarts.
            adsCount = prefs.getInt(null, 1);

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Show Ads...");

            // This styled dialog replaces the one built just above, so it is the one that tap
            // handling shows.
            progressDialog = new ProgressDialog(requireContext(), R.style.MyDialog);
            progressDialog.setMessage("Show Ads...");
            // Images are read from public Pictures, not from Downloads as in the audio list.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/RecoveredData/Images");
            if (!file.exists()) {
                file.mkdirs();
            }
            context = getActivity().getApplicationContext();

            gridView = rootView.findViewById(R.id.list_file);

            File relativePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/RecoveredData/Images");
            if (relativePath.exists()) {
                this.files = relativePath.listFiles();
                if (this.files != null) {
                    // Emptied first, since a view created again lists the folder again.
                    paths.clear();
                    for (int i = 0; i < this.files.length; i++) {
                        if (this.files[i] != null) {
                            paths.add(this.files[i].getAbsolutePath());
                        }
                    }
                    imageAdapter = new ImageAdapter(paths);
                    gridView.setAdapter(imageAdapter);
                } else
                    Toast.makeText(context, "Please First Recovered At-least One Image..", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                selectedPosition = i;

                // The count is tested before it is incremented: starting from 1, the fourth,
                // eighth and twelfth taps show the dialog, which a posted Runnable dismisses 1.5 s
                // later.
                if (adsCount % 4 == 0) {
                    progressDialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> progressDialog.dismiss(), 1500);
                }
                adsCount++;
                // apply writes asynchronously; the in-memory adsCount is what the next tap tests.
                prefs.edit().putInt(null, adsCount).apply();
                try {
                    SplashActivity.viewerOpenCount++;
                    // The viewer opens whether or not the dialog was shown; any failure here is
                    // swallowed.
                    Intent intent = new Intent(getActivity(), ImageviewActivity.class);
                    intent.putExtra("data", paths.get(selectedPosition));
                    intent.putExtra("pos", selectedPosition);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        // Taps are handled inline above, while long clicks use the same dispatcher class as the
        // audio list.
        gridView.setOnItemLongClickListener(new ItemLongClickDispatcher(this));

        try {
            // Set again outside the first try, so the grid gets an adapter even when the folder
            // listing failed.
            imageAdapter = new ImageAdapter(paths);
            gridView.setAdapter(imageAdapter);
        } catch (Exception ex) {
        }

        return rootView;
    }
}
