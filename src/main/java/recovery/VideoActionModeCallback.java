/*
 * Drives the contextual action bar while videos are selected in RecoverVideoActivity. Delete shows
 * the custom delete dialog, with DialogCancelListener on its close button and
 * VideoDeleteClickListener (type 0) on its delete button. Recover calls the adapter's recoverVideo
 * for each selected position, shows a count and finishes the activity's mActionMode; any failure
 * along the way is swallowed. Ending the mode resets the adapter's selection to an empty array and
 * clears mActionMode.
 */
package recovery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import app.media.listeners.DialogCancelListener;
import androidx.appcompat.view.ActionMode;

public class VideoActionModeCallback implements ActionMode.Callback {
    public final RecoverVideoActivity.VideoAdapter adapter;
    public final Context context;

    public VideoActionModeCallback(Context context, RecoverVideoActivity.VideoAdapter adapter, boolean flag) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_contextual_action_bar, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Both actions stay on the bar.
        menu.findItem(R.id.menu_delete_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.menu_recover_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_delete_image) {
            Dialog dialog = new Dialog(this.context, android.R.style.Theme_Material_Dialog_MinWidth);
            dialog.setContentView(R.layout.dialog_delete);
            // A transparent window, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 10));
            dialog.findViewById(R.id.delete_btn).setOnClickListener(new VideoDeleteClickListener(this, dialog, 0));
            dialog.show();
        } else if (menuItem.getItemId() == R.id.menu_recover_image) {
            try {
                // The selection is read from the activity's adapter, and its keys are the
                // positions passed to recoverVideo.
                SparseBooleanArray sparseBooleanArray = adapter.outer.adapter.selectedItems;
                int size = sparseBooleanArray.size();
                while (true) {
                    // Indices run from size-1 down to 0, and only entries stored as true are
                    // recovered. If keys 0, 3 and 5 are all checked, 5 is recovered first.
                    int i = size - 1;
                    if (i < 0) {
                        break;
                    }
                    if (sparseBooleanArray.valueAt(i)) {
                        adapter.recoverVideo(sparseBooleanArray.keyAt(i));
                        adapter.notifyDataSetChanged();
                    }
                    size = i;
                }
                Toast.makeText(adapter.outer, sparseBooleanArray.size() + " item Recovered.", Toast.LENGTH_SHORT).show();
                // Finishing the mode leads to onDestroyActionMode, which clears the selection. An
                // exception anywhere in the loop skips both the toast and this call.
                adapter.outer.mActionMode.finish();
            } catch (Exception e) {
            }
        }
        // false is returned for both items, so no click is reported to the action mode as handled.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // A fresh array drops every selection, and the activity lookup below is guarded so that a
        // failure there is ignored.
        adapter.selectedItems = new SparseBooleanArray();
        adapter.notifyDataSetChanged();
        try {
            RecoverVideoActivity recoverVideoActivity = adapter.outer;
            if (recoverVideoActivity.mActionMode != null) {
                recoverVideoActivity.mActionMode = null;
            }
        } catch (Exception e) {
        }
    }
}
