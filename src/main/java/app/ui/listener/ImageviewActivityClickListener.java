package app.ui.listener;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;

import java.io.File;

public final class ImageviewActivityClickListener implements View.OnClickListener {
    public final int action;
    public final ImageviewActivity activity;
    public ImageviewActivityClickListener(ImageviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 shares the image, any other value goes back.
        switch (action) {
            case 0:
                Intent sharelink = new Intent();
                sharelink.setAction(Intent.ACTION_SEND);
                // A content URI from the app's FileProvider, which the receiving app may read.
                sharelink.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.datapath)));
                sharelink.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharelink.setType("image/*");
                activity.startActivity(Intent.createChooser(sharelink, "Share Image"));
                break ;
            default:
                activity.onBackPressed();
                break ;
        }
    }
}
