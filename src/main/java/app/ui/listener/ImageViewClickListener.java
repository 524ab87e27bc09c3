/*
 * Serves the buttons of the single recovered-image viewer, acting on the activity's datapath:
 * action 0 copies the image into the public pictures folder under RecoveredData/Images, 1 shares
 * it with other apps, and any other value goes back. share is static so the video viewer reuses it
 * with its own MIME type.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quavimex.photo.video.filerecovery.Activity.RecoverdImageViewActivity;

import java.io.File;

public final class ImageViewClickListener implements View.OnClickListener {
    public final int action;
    public final RecoverdImageViewActivity activity;
    public ImageViewClickListener(RecoverdImageViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Offers the file at path to other apps as a content URI from the app's FileProvider, with a
     * read grant so the receiving app may open it.
     */
    public static void share(Activity activity, String path, String type) {
        // The authority is the package name plus .provider, which must match a FileProvider the
        // app declares with paths covering the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Log.e("uri", String.valueOf(uri));
        Intent sharelink = new Intent();
        sharelink.setAction(Intent.ACTION_SEND);
        sharelink.putExtra(Intent.EXTRA_STREAM, uri);
        sharelink.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharelink.setType(type);
        activity.startActivity(Intent.createChooser(sharelink, "Share Image"));
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                File filess = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                        + "/RecoveredData/Images");
                // The target folder is created first if absent; the copy and toast run whether or
                // not that succeeds.
                if (!filess.exists()) {
                    filess.mkdir();
                }
                activity.copyFiles(activity.datapath, Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        + "/RecoveredData/Images");
                Toast.makeText(activity, "Successfully Recover",
                        Toast.LENGTH_SHORT).show();
                break ;
            case 1:
                share(activity, activity.datapath, "image/*");
                break ;
            default:
                activity.onBackPressed();
                break ;
        }
    }
}
