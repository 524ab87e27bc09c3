/*
 * Deletes one file from the image or the video recovery list when a dialog button is tapped. The
 * constructor used sets the mode, and onClick casts the stored adapter and array back to the
 * matching types, deletes the file at the item's path, removes the item from the adapter's list
 * and refreshes the grid. It then puts the adapter's outer activity and a result message into slot
 * 0 of the caller's arrays and closes the dialog.
 */
package app.media.listeners;

import android.app.Dialog;
import android.view.View;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * A RecoverImagesActivity[] or RecoverVideoActivity[] matching mode; slot 0 is written on
     * click, so its length must be at least 1.
     */
    public final Object activities;
    public final Object adapter;
    public final Dialog dialog;
    /**
     * Set to 0 by the image constructor and 1 by the video one; onClick sends 0 to the image
     * branch and any other value to the video branch.
     */
    public final int mode;
    public final String[] messages;
    public final int position;

    public DeleteClickListener(RecoverImagesActivity.ImageAdapter adapter, int position, RecoverImagesActivity[] activities, String[] messages, Dialog dialog) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
        this.activities = activities;
        this.messages = messages;
        this.dialog = dialog;
    }

    public DeleteClickListener(RecoverVideoActivity.VideoAdapter adapter, int position, RecoverVideoActivity[] activities, String[] messages, Dialog dialog) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.activities = activities;
        this.messages = messages;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default: {
                RecoverVideoActivity.VideoAdapter videoAdapter = (RecoverVideoActivity.VideoAdapter)this.adapter;
                RecoverVideoActivity[] videoActivities = (RecoverVideoActivity[])this.activities;
                Objects.requireNonNull(videoAdapter);
                new File(videoAdapter.videos.get(position).filePath).delete();
                videoAdapter.videos.remove(position);
                videoAdapter.notifyDataSetChanged();
                videoActivities[0] = videoAdapter.outer;
                messages[0] = "Successfully Deleted";
                dialog.dismiss();
                return;
            }
            case 0:
        }
        RecoverImagesActivity.ImageAdapter imageAdapter = (RecoverImagesActivity.ImageAdapter)this.adapter;
        RecoverImagesActivity[] imageActivities = (RecoverImagesActivity[])this.activities;
        Objects.requireNonNull(imageAdapter);
        new File(imageAdapter.items.get(position).filePath).delete();
        imageAdapter.items.remove(position);
        imageAdapter.notifyDataSetChanged();
        imageActivities[0] = imageAdapter.outer;
        messages[0] = "Successfully Deleted";
        dialog.dismiss();
    }
}
