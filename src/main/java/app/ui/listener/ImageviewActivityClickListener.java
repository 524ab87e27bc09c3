package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;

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
                sharelink.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.datapath));
                sharelink.setType("image/*");
                activity.startActivity(Intent.createChooser(sharelink, "Share Image"));
                break ;
            default:
                activity.onBackPressed();
                break ;
        }
    }
}
