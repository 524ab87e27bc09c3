/*
 * Click handler whose work depends on type. Type 0 deletes the checked images for an
 * ImageActionModeCallback: each file is removed from storage and its entry from the adapter's
 * items, then it shows the count, ends the action mode and dismisses the dialog. Types other than
 * 0 and 1 cast the target to startActivity, call finishAffinity and dismiss the dialog.
 */
package recovery;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.startActivity;

import java.io.File;
import java.util.Objects;

public final class ImageDeleteClickListener implements View.OnClickListener {
    // 0 deletes the checked images, 2 closes the app
    public final int type;
    public final Object target;
    public final Dialog dialog;

    public ImageDeleteClickListener(startActivity activity, Dialog dialog) {
        this.type = 2;
        this.target = activity;
        this.dialog = dialog;
    }

    public ImageDeleteClickListener(ImageActionModeCallback callback, Dialog dialog, int type) {
        this.type = type;
        this.target = callback;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            RecoverImagesActivity.ImageAdapter adapter = ((ImageActionModeCallback) this.target).adapter;
            SparseBooleanArray sparseBooleanArray = adapter.outer.adapter.checkedItems;
            int size = sparseBooleanArray.size();
            while (true) {
                // SparseBooleanArray keeps its keys in ascending order, so walking indices
                // downward handles the highest positions first. Removing an item then never shifts
                // a position still waiting to be deleted. For example, with checked keys 1 and 4,
                // item 4 is removed before item 1.
                int index = size - 1;
                if (index < 0) {
                    break;
                }
                if (sparseBooleanArray.valueAt(index)) {
                    int keyAt = sparseBooleanArray.keyAt(index);
                    // The boolean result of delete is ignored, so the entry is removed from the
                    // list even if the file stays on disk.
                    new File(adapter.items.get(keyAt).filePath).delete();
                    adapter.notifyDataSetChanged();
                    adapter.items.remove(sparseBooleanArray.keyAt(index));
                    adapter.notifyDataSetChanged();
                }
                size = index;
            }
            Toast.makeText(adapter.outer, sparseBooleanArray.size() + " item Deleted.", Toast.LENGTH_SHORT).show();
            adapter.outer.actionMode.finish();
            dialog.dismiss();
        } else if (this.type == 1) {
            Objects.requireNonNull((ImageActionModeCallback) this.target);
            throw null;
        } else {
            ((startActivity) this.target).finishAffinity();
            // This runs after finishAffinity, which finishes this activity and the activities
            // below it in the current task that share its affinity.
            dialog.dismiss();
        }
    }
}
