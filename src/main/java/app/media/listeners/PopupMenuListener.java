/*
 * Handles the item chosen in a row's popup menu for six list adapters, identified by the kind code
 * each constructor sets. For the three fragment adapters, any choice opens a delete confirmation
 * whose button gets a DeleteConfirmListener. For the recovery activities' adapters, the menu item
 * id selects recover, delete or a details dialog. Confirm dialogs come from showDialog, and each
 * close button gets a DialogCancelListener with its own code. Every path returns true, marking the
 * menu click handled.
 */
package app.media.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import recovery.RecoveredFile;

import java.io.File;

public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Row index captured when the menu was built; the audio delete button reads the list at this
     * index only when pressed.
     */
    public final int position;
    public final Object target;
    /**
     * 0 to 5 in constructor order; any value not 0, 1, 2, 3 or 5 reaches the default branch, which
     * handles the video adapter for kind 4.
     */
    public final int kind;

    public PopupMenuListener(AudioRecoverFragment.AudioAdapter audioAdapter, int position) {
        this.kind = 0;
        this.target = audioAdapter;
        this.position = position;
    }

    public PopupMenuListener(ImageRecoverFragment.ImageAdapter imageAdapter, int position) {
        this.kind = 1;
        this.target = imageAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverAudioActivity.AudioAdapter audioAdapter, int position) {
        this.kind = 2;
        this.target = audioAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverImagesActivity.ImageAdapter imageAdapter, int position) {
        this.kind = 3;
        this.target = imageAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverVideoActivity.VideoAdapter videoAdapter, int position) {
        this.kind = 4;
        this.target = videoAdapter;
        this.position = position;
    }

    public PopupMenuListener(VideoShowFragment.FileAdapter fileAdapter, int position) {
        this.kind = 5;
        this.target = fileAdapter;
        this.position = position;
    }

    /**
     * The fragments' delete_menu only deletes. The recovery screens' popup_menu also recovers and
     * shows details.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the recovery-activity branches compare the id; the fragment branches act the same
        // for any menu item.
        int id = item.getItemId();
        switch (kind) {
            case 0: {
                AudioRecoverFragment.AudioAdapter adapter = (AudioRecoverFragment.AudioAdapter) target;
                Dialog dialog = showDialog(adapter.outer.requireContext(), R.layout.dialog_delete);
                dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteConfirmListener(adapter, position, dialog));
                dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 0));
                return true;
            }
            case 1: {
                ImageRecoverFragment.ImageAdapter adapter = (ImageRecoverFragment.ImageAdapter) target;
                Dialog dialog = showDialog(adapter.outer.requireContext(), R.layout.dialog_delete);
                dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteConfirmListener(adapter, position, dialog));
                dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 1));
                return true;
            }
            case 5: {
                VideoShowFragment.FileAdapter adapter = (VideoShowFragment.FileAdapter) target;
                Dialog dialog = showDialog(adapter.outer.requireContext(), R.layout.dialog_delete);
                dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteConfirmListener(adapter, position, dialog));
                // Like every close code here, 6 only reaches DialogCancelListener's switch, where
                // all codes cancel alike.
                dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 6));
                return true;
            }
            case 2: {
                RecoverAudioActivity.AudioAdapter adapter = (RecoverAudioActivity.AudioAdapter) target;
                if (id == R.id.recover) {
                    // Audio is recovered at once with no confirm dialog, while images and video
                    // first show the recover dialog. The toast is shown whatever recoverItem did.
                    adapter.recoverItem(position);
                    Toast.makeText(adapter.outer, "Successfully Recover", Toast.LENGTH_SHORT).show();
                } else if (id == R.id.delete) {
                    Dialog dialog = showDialog(adapter.outer, R.layout.dialog_delete);
                    // Reads files.get(position) when pressed, deletes that file, removes the row
                    // and refreshes the list. Unlike the fragments' DeleteConfirmListener, it
                    // shows no toast.
                    dialog.findViewById(R.id.delete_btn).setOnClickListener(v -> {
                        new File(adapter.files.get(position).filePath).delete();
                        adapter.files.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    });
                    dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 9));
                } else {
                    // Any id other than recover or delete shows details. The mode passed is 0 for
                    // audio, 1 for images and 2 for video.
                    showDetails(adapter.outer, adapter.files.get(position), 0);
                }
                return true;
            }
            case 3: {
                RecoverImagesActivity.ImageAdapter adapter = (RecoverImagesActivity.ImageAdapter) target;
                if (id == R.id.recover) {
                    Dialog dialog = showDialog(adapter.outer, R.layout.dialog_recover);
                    dialog.findViewById(R.id.recover_btn).setOnClickListener(new RecoverClickListener(adapter, position, new RecoverImagesActivity[1], dialog));
                    dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 2));
                } else if (id == R.id.delete) {
                    Dialog dialog = showDialog(adapter.outer, R.layout.dialog_delete);
                    dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteClickListener(adapter, position, new RecoverImagesActivity[1], new String[1], dialog));
                    dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 3));
                } else {
                    showDetails(adapter.outer, adapter.items.get(position), 1);
                }
                return true;
            }
            // Serves kind 4 and any unmatched kind, casting target to the video adapter.
            default: {
                RecoverVideoActivity.VideoAdapter adapter = (RecoverVideoActivity.VideoAdapter) target;
                if (id == R.id.recover) {
                    Dialog dialog = showDialog(adapter.outer, R.layout.dialog_recover);
                    dialog.findViewById(R.id.recover_btn).setOnClickListener(new RecoverClickListener(adapter, position, new RecoverVideoActivity[1], dialog));
                    dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 4));
                } else if (id == R.id.delete) {
                    Dialog dialog = showDialog(adapter.outer, R.layout.dialog_delete);
                    dialog.findViewById(R.id.delete_btn).setOnClickListener(new DeleteClickListener(adapter, position, new RecoverVideoActivity[1], new String[1], dialog));
                    dialog.findViewById(R.id.dia_close).setOnClickListener(new DialogCancelListener(dialog, 5));
                } else {
                    // The lists differ by adapter: videos here, items for images and files for
                    // audio.
                    showDetails(adapter.outer, adapter.videos.get(position), 2);
                }
                return true;
            }
        }
    }

    /**
     * A confirm dialog over a clear window, as the action modes show theirs.
     */
    public static Dialog showDialog(Context context, int layout) {
        // The Material MinWidth dialog theme sets a minimum width. The transparent window
        // background leaves the layout's own background as the only visible frame.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Dialog_MinWidth);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is already on screen when returned, and callers look up its buttons
        // afterward.
        dialog.show();
        return dialog;
    }

    /**
     * Name, date and size of one entry; OK closes the dialog.
     */
    public static void showDetails(Context context, RecoveredFile file, int mode) {
        // FileInfoDialog exposes name, date, size and okBtn views, which are filled in before
        // show.
        FileInfoDialog dialog = new FileInfoDialog(context);
        dialog.name.setText(file.fileName);
        dialog.date.setText(file.date);
        // All three file kinds format their size through RecoverVideoActivity.formatSize.
        dialog.size.setText(RecoverVideoActivity.formatSize(file.size));
        // mode is only forwarded to DismissClickListener.
        dialog.okBtn.setOnClickListener(new DismissClickListener(dialog, mode));
        dialog.show();
    }
}
