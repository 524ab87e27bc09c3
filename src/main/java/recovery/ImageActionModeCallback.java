/*
 * Drives the contextual action bar while images are checked in RecoverImagesActivity. Delete opens
 * a custom dialog. Its close button dismisses the dialog through DialogCancelListener, and its
 * delete button runs ImageDeleteClickListener with type 0. Recover copies every checked image into
 * the public Pictures directory under RecoveredData/Images through the activity's recoverFile,
 * shows a count and finishes the mode. Finishing leads to onDestroyActionMode, which empties the
 * adapter's checked set and clears the activity's actionMode field.
 */
package recovery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;

import app.media.listeners.DialogCancelListener;
import androidx.appcompat.view.ActionMode;

public class ImageActionModeCallback implements ActionMode.Callback {
    public final RecoverImagesActivity.ImageAdapter adapter;
    public final Context context;

    public ImageActionModeCallback(Context context, RecoverImagesActivity.ImageAdapter adapter, boolean flag) {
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
        // Unlike the audio callback, a missing item throws here.
        menu.findItem(R.id.menu_delete_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.menu_recover_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_delete_image:
                Dialog dialog = new Dialog(this.context, android.R.style.Theme_Material_Dialog_MinWidth);
                dialog.setContentView(R.layout.dialog_delete);
                // A transparent window, so the layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 8));
                dialog.findViewById(R.id.delete_btn).setOnClickListener(new ImageDeleteClickListener(this, dialog, 0));
                dialog.show();
                return false;
            case R.id.menu_recover_image:
                // The checked set is read from the activity's adapter, while file paths come from
                // this callback's adapter; each key is used as a position in items.
                SparseBooleanArray sparseBooleanArray = adapter.outer.adapter.checkedItems;
                int size = sparseBooleanArray.size();
                while (true) {
                    // Indices run from size-1 down to 0, so with three entries the loop visits 2,
                    // 1 and then 0. Entries stored as false are skipped.
                    int i = size - 1;
                    if (i < 0) {
                        break;
                    }
                    if (sparseBooleanArray.valueAt(i)) {
                        int keyAt = sparseBooleanArray.keyAt(i);
                        // The target is the public Pictures directory plus /RecoveredData/Images.
                        adapter.outer.recoverFile(adapter.items.get(keyAt).filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/RecoveredData/Images");
                        adapter.notifyDataSetChanged();
                    }
                    size = i;
                }
                // The toast shows the number of entries held in the checked array.
                Toast.makeText(adapter.outer, sparseBooleanArray.size() + " item Recovered.", Toast.LENGTH_SHORT).show();
                // Finishing the mode triggers onDestroyActionMode, which resets the selection.
                adapter.outer.actionMode.finish();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Nothing here is wrapped in a try, unlike in the audio and video callbacks, so an
        // exception from the adapter or the activity propagates.
        adapter.checkedItems = new SparseBooleanArray();
        adapter.notifyDataSetChanged();
        RecoverImagesActivity recoverImagesActivity = adapter.outer;
        if (recoverImagesActivity.actionMode != null) {
            recoverImagesActivity.actionMode = null;
        }
    }
}
