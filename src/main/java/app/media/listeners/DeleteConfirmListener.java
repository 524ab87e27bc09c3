/*
 * Deletes one row's file from a fragment's list after the user confirms. It removes the file at
 * the row's path, drops that path from the adapter's list, refreshes the adapter, shows a short
 * toast in the fragment's activity and dismisses the confirm dialog. One class serves three
 * adapter types: each constructor stores a kind code with the adapter, and onClick casts target
 * back by that code. The three branches differ only in the adapter type they cast to.
 */
package app.media.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Objects;

public final class DeleteConfirmListener implements View.OnClickListener {
    /**
     * 0 means the audio adapter, 1 the image adapter and 2 the file adapter. onClick sends every
     * value other than 0 and 1 to the file-adapter branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Index into the adapter's paths list, fixed when the listener is built and read only when the
     * button is pressed.
     */
    public final int position;
    public final Dialog dialog;

    public DeleteConfirmListener(AudioRecoverFragment.AudioAdapter audioAdapter, int position, Dialog dialog) {
        this.kind = 0;
        this.target = audioAdapter;
        this.position = position;
        this.dialog = dialog;
    }

    public DeleteConfirmListener(ImageRecoverFragment.ImageAdapter imageAdapter, int position, Dialog dialog) {
        this.kind = 1;
        this.target = imageAdapter;
        this.position = position;
        this.dialog = dialog;
    }

    public DeleteConfirmListener(VideoShowFragment.FileAdapter fileAdapter, int position, Dialog dialog) {
        this.kind = 2;
        this.target = fileAdapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                VideoShowFragment.FileAdapter fileAdapter = (VideoShowFragment.FileAdapter)this.target;
                Objects.requireNonNull(fileAdapter);
                // File.delete reports failure by returning false rather than throwing, and the
                // result is not checked, so the row is removed and the toast shown either way.
                new File(fileAdapter.paths.get(position)).delete();
                // The path is read for deletion before it is removed. After notifyDataSetChanged,
                // every later row moves up one index.
                fileAdapter.paths.remove(position);
                fileAdapter.notifyDataSetChanged();
                Toast.makeText(fileAdapter.outer.getActivity(), "Sucessfully Deleted", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            case 1: {
                ImageRecoverFragment.ImageAdapter imageAdapter = (ImageRecoverFragment.ImageAdapter)this.target;
                Objects.requireNonNull(imageAdapter);
                new File(imageAdapter.paths.get(position)).delete();
                imageAdapter.paths.remove(position);
                imageAdapter.notifyDataSetChanged();
                Toast.makeText(imageAdapter.outer.getActivity(), "Sucessfully Deleted", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            // Kind 0 leaves the switch with no statements and runs the audio-adapter code that
            // follows it.
            case 0: 
        }
        AudioRecoverFragment.AudioAdapter audioAdapter = (AudioRecoverFragment.AudioAdapter)this.target;
        Objects.requireNonNull(audioAdapter);
        new File(audioAdapter.paths.get(position)).delete();
        audioAdapter.paths.remove(position);
        audioAdapter.notifyDataSetChanged();
        Toast.makeText(audioAdapter.outer.getActivity(), "Sucessfully Deleted", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
