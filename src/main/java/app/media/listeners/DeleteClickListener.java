package app.media.listeners;

import android.app.Dialog;
import android.view.View;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import java.io.File;
import java.util.Objects;

/**
 * Deletes one item from disk and from its adapter. Mode 0 (image constructor) runs the image code;
 * every other mode runs the video code.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Object activities;
    public final Object adapter;
    public final Dialog dialog;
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
        // default returns before the image code. case 0 falls out of the switch and reaches it.
        switch (this.mode) {
            default: {
                RecoverVideoActivity.VideoAdapter videoAdapter = (RecoverVideoActivity.VideoAdapter)this.adapter;
                int videoPosition = this.position;
                RecoverVideoActivity[] videoActivities = (RecoverVideoActivity[])this.activities;
                String[] videoMessages = this.messages;
                Dialog videoDialog = this.dialog;
                int adapterType = RecoverVideoActivity.VideoAdapter.defaultType;
                Objects.requireNonNull(videoAdapter);
                // The item leaves the list whatever delete() returns.
                new File(videoAdapter.videos.get(videoPosition).filePath).delete();
                // Removing by index shifts later items down. Positions captured before this point
                // then refer to different items.
                videoAdapter.videos.remove(videoPosition);
                videoAdapter.notifyDataSetChanged();
                videoActivities[0] = videoAdapter.outer;
                // The message only goes back through the caller's array; nothing is shown here.
                videoMessages[0] = "Successfully Deleted";
                videoDialog.dismiss();
                return;
            }
            case 0:
        }
        RecoverImagesActivity.ImageAdapter imageAdapter = (RecoverImagesActivity.ImageAdapter)this.adapter;
        int imagePosition = this.position;
        RecoverImagesActivity[] imageActivities = (RecoverImagesActivity[])this.activities;
        String[] imageMessages = this.messages;
        Dialog imageDialog = this.dialog;
        Objects.requireNonNull(imageAdapter);
        // There is no try here. An out-of-range position throws out of onClick, and the dialog
        // stays open.
        new File(imageAdapter.items.get(imagePosition).filePath).delete();
        imageAdapter.items.remove(imagePosition);
        imageAdapter.notifyDataSetChanged();
        imageActivities[0] = imageAdapter.outer;
        imageMessages[0] = "Successfully Deleted";
        imageDialog.dismiss();
    }
}
