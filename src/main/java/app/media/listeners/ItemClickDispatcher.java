/*
 * Routes a tap on a list item to the screen that owns the list, chosen by the kind code each
 * constructor sets. For the audio activity, a tap only toggles the item while selection mode is
 * active. For the image and video screens, it records the tapped position and raises and saves a
 * click counter. It then either toggles selection or opens a viewer activity with the file path
 * and position, at once or after a loading dialog, depending on the counter's parity. The fragment
 * kind does nothing beyond a null check.
 */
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

import java.io.File;
import java.util.Objects;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Set only by the four constructors, to 0, 1, 2 or 3, matching the type each one stores in
     * target.
     */
    public final int kind;
    /**
     * Holds the fragment, activity or loading task; each branch casts it back by kind, and the
     * constructors pair the two so the casts match.
     */
    public final Object target;

    public ItemClickDispatcher(AudioRecoverFragment fragment) {
        this.kind = 0; this.target = fragment;
    }

    public ItemClickDispatcher(RecoverAudioActivity activity) {
        this.kind = 1; this.target = activity;
    }

    public ItemClickDispatcher(RecoverImagesActivity.LoadImagesTask task) {
        this.kind = 2; this.target = task;
    }

    public ItemClickDispatcher(RecoverVideoActivity.LoadVideosTask task) {
        this.kind = 3; this.target = task;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Kinds 0 to 2 have their own case. Kind 3 and any other value take the default branch,
        // which casts target to the video LoadVideosTask.
        switch (this.kind) {
            case 0: {
                AudioRecoverFragment audioRecoverFragment = (AudioRecoverFragment)this.target;
                // Only checks that the fragment is not null; for this kind, a tap has no other
                // effect.
                Objects.requireNonNull(audioRecoverFragment);
                return;
            }
            case 1: {
                RecoverAudioActivity recoverAudioActivity = (RecoverAudioActivity)this.target;
                Objects.requireNonNull(recoverAudioActivity);
                // If i is past the end of audioFiles, get(i) throws IndexOutOfBoundsException
                // here, before any selection changes.
                Uri.fromFile(new File(String.valueOf(RecoverAudioActivity.audioFiles.get(i).filePath)));
                // Outside selection mode, a tap on this screen does nothing further.
                if (recoverAudioActivity.actionMode != null) {
                    recoverAudioActivity.toggleSelection(i);
                    return;
                }
                return;
            }
            case 2: {
                RecoverImagesActivity.LoadImagesTask task = (RecoverImagesActivity.LoadImagesTask)this.target;
                Uri.fromFile(new File(String.valueOf(RecoverImagesActivity.recoveredImages.get(i).filePath)));
                Objects.requireNonNull(task.outer);
                // selectedPosition is set before the selection check, so it tracks the last tapped
                // item even in selection mode. The intent below reads the path back through it.
                task.outer.selectedPosition = i;
                // clickCount rises on every tap, selection taps included, and apply writes the
                // preference asynchronously without waiting.
                task.outer.clickCount = 1 + task.outer.clickCount;
                task.outer.preferences.edit().putInt(null, task.outer.clickCount).apply();
                RecoverImagesActivity recoverImagesActivity = task.outer;
                if (recoverImagesActivity.actionMode != null) {
                    recoverImagesActivity.toggleSelection(i);
                    return;
                }
                // viewerOpenCount is shared by the image and video screens. It counts up to 6, and
                // the click that finds 6 resets it to 0 first. Every click opens the viewer.
                if (SplashActivity.viewerOpenCount == 6) {
                    SplashActivity.viewerOpenCount = 0;
                }
                SplashActivity.viewerOpenCount = 1 + SplashActivity.viewerOpenCount;
                Intent intent = new Intent(recoverImagesActivity, RecoverdImageViewActivity.class);
                // The intent carries the file path under "data" and the list index under
                // "position". selectedPosition equals i here, so the path is the tapped item's.
                intent.putExtra("data", RecoverImagesActivity.recoveredImages.get(recoverImagesActivity.selectedPosition).filePath);
                intent.putExtra("position", recoverImagesActivity.selectedPosition);
                // An even count shows the loading dialog and posts OpenViewerRunnable with the
                // activity and intent after 1500 ms. An odd count starts the viewer at once. Counts
                // 1, 2 and 3 give immediate, delayed and immediate.
                if (recoverImagesActivity.clickCount % 2 == 0) {
                    recoverImagesActivity.loadingDialog.show();
                    // The no-argument Handler binds to the calling thread's looper, which is the
                    // main thread for item clicks. The loading dialog stays up until the runnable
                    // runs 1500 ms later.
                    new Handler().postDelayed(new OpenViewerRunnable(recoverImagesActivity, intent), 1500L);
                    return;
                }
                recoverImagesActivity.startActivity(intent);
                return;
            }
            default: {
                RecoverVideoActivity.LoadVideosTask task = (RecoverVideoActivity.LoadVideosTask)this.target;
                // Here selectedPosition is set before the path lookup, so an index past the end of
                // videos leaves it changed before get throws.
                task.outer.selectedPosition = i;
                // The video list is read from the activity's adapter, while the image branch reads
                // the static recoveredImages list.
                Uri.fromFile(new File(String.valueOf(task.outer.adapter.videos.get(i).filePath)));
                task.outer.clickCount = 1 + task.outer.clickCount;
                task.outer.preferences.edit().putInt(null, task.outer.clickCount).apply();
                RecoverVideoActivity recoverVideoActivity = task.outer;
                if (recoverVideoActivity.mActionMode != null) {
                    recoverVideoActivity.toggleSelection(i);
                    return;
                }
                if (SplashActivity.viewerOpenCount == 6) {
                    SplashActivity.viewerOpenCount = 0;
                }
                SplashActivity.viewerOpenCount = 1 + SplashActivity.viewerOpenCount;
                Intent intent = new Intent(recoverVideoActivity, RecoverdVideoplayActivity.class);
                intent.putExtra("data", recoverVideoActivity.adapter.videos.get(recoverVideoActivity.selectedPosition).filePath);
                intent.putExtra("position", recoverVideoActivity.selectedPosition);
                // The parity rule matches the image branch: with clickCount 4, the loading dialog
                // shows and the player opens 1500 ms later; with 5, it opens at once.
                if (recoverVideoActivity.clickCount % 2 == 0) {
                    recoverVideoActivity.loadingDialog.show();
                    new Handler().postDelayed(new OpenViewerRunnable(recoverVideoActivity, intent), 1500L);
                    return;
                }
                recoverVideoActivity.startActivity(intent);
                return;
            }
        }
    }
}
