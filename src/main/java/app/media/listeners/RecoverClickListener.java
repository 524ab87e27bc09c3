/*
 * Copies one listed file into a public recovery folder when the dialog's recover button is tapped,
 * for either the image or the video list. The constructor picks the mode; onClick makes sure the
 * destination folder exists, reads the item's path, hands it with the folder to the outer
 * activity's copy method, stores that activity in slot 0 of the caller's array and shows a toast.
 * Images go under Pictures and videos under Downloads, each in RecoveredData.
 */
package app.media.listeners;

import android.app.Dialog;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import java.io.File;
import java.util.Objects;

public final class RecoverClickListener implements View.OnClickListener {
    public final Object activities;
    public final Object adapter;
    public final Dialog dialog;
    public final int mode;
    public final int position;

    public RecoverClickListener(RecoverImagesActivity.ImageAdapter adapter, int position, RecoverImagesActivity[] activities, Dialog dialog) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
        this.activities = activities;
        this.dialog = dialog;
    }

    public RecoverClickListener(RecoverVideoActivity.VideoAdapter adapter, int position, RecoverVideoActivity[] activities, Dialog dialog) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.activities = activities;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 takes the image branch and returns; any other mode runs the video branch below.
        switch (this.mode) {
            case 0: {
                RecoverImagesActivity.ImageAdapter imageAdapter = (RecoverImagesActivity.ImageAdapter)this.adapter;
                RecoverImagesActivity[] imageActivities = (RecoverImagesActivity[])this.activities;
                Objects.requireNonNull(imageAdapter);
                try {
                    File destinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/RecoveredData/Images");
                    if (!destinationFolder.exists()) {
                        destinationFolder.mkdir();
                    }
                    String filePath = imageAdapter.items.get(position).filePath;
                    Log.e("===s", filePath);
                    // The destination passed is the folder path, not a file path.
                    imageAdapter.outer.recoverFile(filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/RecoveredData/Images");
                    // Slot 0 is filled before the toast, which uses it as its Context.
                    imageActivities[0] = imageAdapter.outer;
                    Toast.makeText(imageActivities[0], "Successfully Recover", Toast.LENGTH_SHORT).show();
                }
                catch (Exception ignored) {}
                // Runs even when the copy threw, since the catch swallows every exception; the
                // toast is then skipped but the dialog still closes.
                dialog.dismiss();
                return;
            }
        }
        RecoverVideoActivity.VideoAdapter videoAdapter = (RecoverVideoActivity.VideoAdapter)this.adapter;
        RecoverVideoActivity[] videoActivities = (RecoverVideoActivity[])this.activities;
        Objects.requireNonNull(videoAdapter);
        try {
            File destinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/RecoveredData/Video");
            if (!destinationFolder.exists()) {
                destinationFolder.mkdir();
            }
            String filePath = videoAdapter.videos.get(position).filePath;
            // The video branch uses copyRecursively instead of recoverFile, with the Downloads
            // folder as target.
            videoAdapter.outer.copyRecursively(filePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/RecoveredData/Video");
            videoActivities[0] = videoAdapter.outer;
            Toast.makeText(videoActivities[0], "Successfully Recover", Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignored) {}
        dialog.dismiss();
    }
}
