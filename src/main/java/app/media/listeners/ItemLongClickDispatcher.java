/*
 * Routes a long press on a list item to toggleSelection on the screen that owns the list. The six
 * possible owners are three fragments, the audio activity directly, and the image and video
 * activities through their loading task's outer field. Each constructor sets a kind code that
 * picks the branch. Every branch returns true, which tells the list the long press was handled.
 */
package app.media.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import java.util.Objects;

public final class ItemLongClickDispatcher implements AdapterView.OnItemLongClickListener {
    /**
     * 0 to 5 in constructor order; any value outside 0 to 4 goes to the default branch, which
     * casts target to VideoShowFragment.
     */
    public final int kind;
    public final Object target;

    public ItemLongClickDispatcher(AudioRecoverFragment fragment) {
        this.kind = 0; this.target = fragment;
    }

    public ItemLongClickDispatcher(ImageRecoverFragment imageRecoverFragment) {
        this.kind = 1; this.target = imageRecoverFragment;
    }

    public ItemLongClickDispatcher(RecoverAudioActivity activity) {
        this.kind = 2; this.target = activity;
    }

    public ItemLongClickDispatcher(RecoverImagesActivity.LoadImagesTask task) {
        this.kind = 3; this.target = task;
    }

    public ItemLongClickDispatcher(RecoverVideoActivity.LoadVideosTask task) {
        this.kind = 4; this.target = task;
    }

    public ItemLongClickDispatcher(VideoShowFragment videoShowFragment) {
        this.kind = 5; this.target = videoShowFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            default: {
                VideoShowFragment videoShowFragment = (VideoShowFragment)this.target;
                Objects.requireNonNull(videoShowFragment);
                // Any exception from toggleSelection is caught and dropped, so a failed toggle
                // still returns true and leaves no trace.
                try {
                    videoShowFragment.toggleSelection(i);
                }
                catch (Exception exception) {
                }
                return true;
            }
            case 4: {
                RecoverVideoActivity.LoadVideosTask task = (RecoverVideoActivity.LoadVideosTask)this.target;
                Objects.requireNonNull(task);
                try {
                    task.outer.toggleSelection(i);
                }
                catch (Exception exception) {
                }
                return true;
            }
            case 3: {
                RecoverImagesActivity.LoadImagesTask task = (RecoverImagesActivity.LoadImagesTask)this.target;
                // This branch alone has neither a null check nor a try block, so an exception from
                // toggleSelection here reaches the list's caller.
                task.outer.toggleSelection(i);
                return true;
            }
            case 2: {
                RecoverAudioActivity recoverAudioActivity = (RecoverAudioActivity)this.target;
                Objects.requireNonNull(recoverAudioActivity);
                try {
                    recoverAudioActivity.toggleSelection(i);
                }
                catch (Exception exception) {
                }
                return true;
            }
            case 1: {
                ImageRecoverFragment imageRecoverFragment = (ImageRecoverFragment)this.target;
                Objects.requireNonNull(imageRecoverFragment);
                try {
                    imageRecoverFragment.toggleSelection(i);
                }
                catch (Exception exception) {
                }
                return true;
            }
            case 0: {
                AudioRecoverFragment audioRecoverFragment = (AudioRecoverFragment)this.target;
                Objects.requireNonNull(audioRecoverFragment);
                try {
                    audioRecoverFragment.toggleSelection(i);
                }
                catch (Exception exception) {
                }
                return true;
            }
        }
    }
}
