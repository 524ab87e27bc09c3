/*
 * Acts on the image shown in the slider, found by currentPageSelected in the static
 * recovered-image list: action 0 copies it to the public pictures folder under
 * RecoveredData/Images, and any other action deletes the file, drops it from the list and
 * refreshes the slider.
 */
package app.ui.listener;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.quavimex.photo.video.filerecovery.Activity.ImageSliderActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;

import java.io.File;

public final class ImageSliderClickListener implements View.OnClickListener {
    public final int action;
    public final ImageSliderActivity activity;
    public ImageSliderClickListener(ImageSliderActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    // Reads the shared static list, so currentPageSelected must still be a valid
                    // index into it.
                    String dataPath = RecoverImagesActivity.recoveredImages
                            .get(activity.currentPageSelected).filePath;
                    String pathWithFolder = Environment
                            .getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES)
                            + "/RecoveredData/Images";

                    // The toast follows the copy, so if the lookup or copyFiles throws, it is
                    // skipped and the click shows nothing.
                    activity.copyFiles(dataPath, pathWithFolder);
                    Toast.makeText(activity, "Successfully Recover...", Toast.LENGTH_SHORT)
                            .show();
                } catch (Exception ignored) {

                }
                break ;
            default:
                try {
                    String dataPath = RecoverImagesActivity.recoveredImages
                            .get(activity.currentPageSelected).filePath;
                    final File file = new File(dataPath);
                    file.delete();
                    // The entry leaves the list whatever delete() returned, and the adapter is
                    // told afterward so the pages shift to match.
                    RecoverImagesActivity.recoveredImages.remove(activity.currentPageSelected);
                    activity.sliderAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {

                }
                break ;
        }


    }
}
