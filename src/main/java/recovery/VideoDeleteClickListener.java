/*
 * Runs when the delete button of the video delete dialog is pressed. For type 0 it deletes each
 * selected video file and removes its entry from the adapter's videos. It then shows the count,
 * finishes the action mode and dismisses the dialog. Only type 0 does any work; other types throw
 * before reaching the adapter.
 */
package recovery;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import java.io.File;
import java.util.Objects;

public final class VideoDeleteClickListener implements View.OnClickListener {
    // 0 deletes the checked videos
    public final int type;
    public final VideoActionModeCallback callback;
    public final Dialog dialog;

    public VideoDeleteClickListener(VideoActionModeCallback callback, Dialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type != 0) {
            Objects.requireNonNull(this.callback);
            throw null;
        }
        RecoverVideoActivity.VideoAdapter adapter = this.callback.adapter;
        try {
            SparseBooleanArray sparseBooleanArray = adapter.outer.adapter.selectedItems;
            int size = sparseBooleanArray.size();
            while (true) {
                // SparseBooleanArray keeps its keys sorted, so descending indices give descending
                // keys. Later positions are therefore removed first, and lower keys still point at
                // the right entries.
                int i = size - 1;
                if (i < 0) {
                    break;
                }
                if (sparseBooleanArray.valueAt(i)) {
                    int keyAt = sparseBooleanArray.keyAt(i);
                    // A failure to delete one file is ignored, and its entry is still removed from
                    // the list below.
                    try {
                        new File(adapter.videos.get(keyAt).filePath).delete();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    adapter.videos.remove(sparseBooleanArray.keyAt(i));
                    adapter.notifyDataSetChanged();
                }
                size = i;
            }
            Toast.makeText(adapter.outer, sparseBooleanArray.size() + " item Deleted.", Toast.LENGTH_SHORT).show();
            // An exception anywhere in the loop skips the toast and leaves the mode open, but the
            // dialog below is still dismissed.
            adapter.outer.mActionMode.finish();
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
