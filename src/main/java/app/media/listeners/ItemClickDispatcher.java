package app.media.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.quavimex.photo.video.filerecovery.OpenViewerRunnable;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdImageViewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdVideoplayActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;
import recovery.RecoveredFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Routes list item clicks to one of four screens. The kind, fixed by the constructor used, decides
 * how target is cast in onItemClick.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(AudioRecoverFragment fragment) {
        this.kind = 0; this.target = fragment;
    }

    public ItemClickDispatcher(RecoverAudioActivity activity) {
        this.kind = 1; this.target = activity;
    }

    public ItemClickDispatcher(RecoverImagesActivity.LoadImagesTask binder) {
        this.kind = 2; this.target = binder;
    }

    public ItemClickDispatcher(RecoverVideoActivity.LoadVideosTask binder) {
        this.kind = 3; this.target = binder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Kinds 0 to 2 have their own case. Kind 3 and any other value take the default branch,
        // which casts target to the video LoadVideosTask.
        switch (this.kind) {
            case 0: {
                AudioRecoverFragment audioRecoverFragment = (AudioRecoverFragment)this.target;
                // The audio fragment case does nothing beyond this null check.
                Objects.requireNonNull(audioRecoverFragment);
                return;
            }
            case 1: {
                RecoverAudioActivity recoverAudioActivity = (RecoverAudioActivity)this.target;
                ArrayList<RecoveredFile> arrayList = RecoverAudioActivity.audioFiles;
                Objects.requireNonNull(recoverAudioActivity);
                // If i is past the end of audioFiles, get(i) throws IndexOutOfBoundsException
                // here, before any selection changes.
                Uri.fromFile(new File(String.valueOf(RecoverAudioActivity.audioFiles.get(i).filePath)));
                // Outside selection mode, a click on an audio row does nothing.
                if (recoverAudioActivity.actionMode != null) {
                    recoverAudioActivity.toggleSelection(i);
                    return;
                }
                return;
            }
            case 2: {
                RecoverImagesActivity.LoadImagesTask binder = (RecoverImagesActivity.LoadImagesTask)this.target;
                Uri.fromFile(new File(String.valueOf(RecoverImagesActivity.recoveredImages.get(i).filePath)));
                Objects.requireNonNull(binder.outer);
                binder.outer.selectedPosition = i;
                // The count rises on every click, including clicks in selection mode, and is saved
                // at once. Its parity decides below whether the viewer opens at once or after a
                // delay.
                binder.outer.clickCount = 1 + binder.outer.clickCount;
                binder.outer.preferences.edit().putInt(null, binder.outer.clickCount).apply();
                RecoverImagesActivity recoverImagesActivity = binder.outer;
                if (recoverImagesActivity.actionMode != null) {
                    recoverImagesActivity.toggleSelection(i);
                    return;
                }
                // maxRetries is shared by the image and video screens. It counts up to 6, and the
                // click that finds 6 resets it to 0 first. Every click opens the viewer.
                if (SplashActivity.maxRetries == 6) {
                    SplashActivity.maxRetries = 0;
                }
                SplashActivity.maxRetries = 1 + SplashActivity.maxRetries;
                RecoverImagesActivity recoverImagesActivity2 = binder.outer;
                Intent intent = new Intent(recoverImagesActivity2, RecoverdImageViewActivity.class);
                // Reads selectedPosition, set from i above, so "data" and "position" name the same
                // entry.
                intent.putExtra("data", RecoverImagesActivity.recoveredImages.get(recoverImagesActivity2.selectedPosition).filePath);
                intent.putExtra("position", recoverImagesActivity2.selectedPosition);
                // An even count shows the loading dialog and posts OpenViewerRunnable with the
                // activity and intent after 1500 ms. An odd count starts the viewer at once. Counts
                // 1, 2 and 3 give immediate, delayed and immediate.
                if (recoverImagesActivity2.clickCount % 2 == 0) {
                    recoverImagesActivity2.loadingDialog.show();
                    new Handler().postDelayed(new OpenViewerRunnable(recoverImagesActivity2, intent), 1500L);
                    return;
                }
                recoverImagesActivity2.startActivity(intent);
                return;
            }
            default: {
                RecoverVideoActivity.LoadVideosTask binder = (RecoverVideoActivity.LoadVideosTask)this.target;
                // Set before the list lookup, unlike the image case, so selectedPosition is
                // already i if get(i) throws.
                binder.outer.selectedPosition = i;
                Uri.fromFile(new File(String.valueOf(binder.outer.adapter.videos.get(i).filePath)));
                binder.outer.value = 1 + binder.outer.value;
                binder.outer.pref.edit().putInt(null, binder.outer.value).apply();
                RecoverVideoActivity recoverVideoActivity = binder.outer;
                if (recoverVideoActivity.mActionMode != null) {
                    recoverVideoActivity.toggleSelection(i);
                    return;
                }
                if (SplashActivity.maxRetries == 6) {
                    SplashActivity.maxRetries = 0;
                }
                SplashActivity.maxRetries = 1 + SplashActivity.maxRetries;
                RecoverVideoActivity recoverVideoActivity2 = binder.outer;
                Intent intent = new Intent(recoverVideoActivity2, RecoverdVideoplayActivity.class);
                intent.putExtra("data", recoverVideoActivity2.adapter.videos.get(recoverVideoActivity2.selectedPosition).filePath);
                intent.putExtra("position", recoverVideoActivity2.selectedPosition);
                if (recoverVideoActivity2.value % 2 == 0) {
                    recoverVideoActivity2.pd.show();
                    new Handler().postDelayed(new OpenViewerRunnable(recoverVideoActivity2, intent), 1500L);
                    return;
                }
                recoverVideoActivity2.startActivity(intent);
                return;
            }
        }
    }
}
