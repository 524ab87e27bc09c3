/*
 * Routes one click handler to one of five screens, chosen by which constructor built it: each
 * constructor fixes action (0 to 4) and stores its target, and onClick casts target back to that
 * type. Actions 0, 3 and 4 go back from an activity, the latter two through the task's outer
 * activity; actions 1 and 2 close an audio-preview dialog and return its player and controls to a
 * stopped state.
 */
package app.ui.listener;

import android.view.View;

import app.media.listeners.AudioRecoverFragment;

import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors and used as the switch key; it must match target's runtime type
     * or the cast in onClick throws ClassCastException.
     */
    public final int action;
    public final Object target;
    public ActivityClickListener(RecoverdDataActivity target) {
        action = 0;
        this.target = target;
    }

    public ActivityClickListener(RecoverAudioActivity target) {
        action = 2;
        this.target = target;
    }

    public ActivityClickListener(RecoverImagesActivity.LoadImagesTask target) {
        action = 3;
        this.target = target;
    }

    public ActivityClickListener(RecoverVideoActivity.LoadVideosTask target) {
        action = 4;
        this.target = target;
    }

    public ActivityClickListener(AudioRecoverFragment target) {
        action = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((RecoverdDataActivity)target).onBackPressed();
                break ;
            // Resets the fragment's progress, pause flag and play icon before dismissing, so the
            // controls read as stopped at position zero.
            case 1:
                ((AudioRecoverFragment)target).seekBar.setProgress(0);
                ((AudioRecoverFragment)target).isPaused = false;
                ((AudioRecoverFragment)target).playButton
                        .setImageDrawable(
                                ((AudioRecoverFragment)target).getContext()
                                        .getDrawable(
                                                android
                                                        .R
                                                        .drawable
                                                        .ic_media_play));
                ((AudioRecoverFragment)target).dialog.dismiss();
                // The player is stopped, released and cleared, so the next dialog's first press
                // sets up a new one for its own file.
                if (((AudioRecoverFragment)target).mediaPlayer != null) {
                    ((AudioRecoverFragment)target).mediaPlayer.stop();
                    ((AudioRecoverFragment)target).mediaPlayer.release();
                    ((AudioRecoverFragment)target).mediaPlayer = null;
                    ((AudioRecoverFragment)target).seekBar.setProgress(0);
                }
                break ;
            // reset() stops the player and frees it for the next file, so the next dialog's first
            // press prepares that file. It runs before any null check, so mediaPlayer must be set.
            case 2:
                ((RecoverAudioActivity)target).mediaPlayer.reset();
                ((RecoverAudioActivity)target).seekBar.setProgress(0);
                ((RecoverAudioActivity)target).isFirstPlay = true;
                ((RecoverAudioActivity)target).playButton
                        .setImageDrawable(
                                ((RecoverAudioActivity)target)
                                        .getDrawable(
                                                android
                                                        .R
                                                        .drawable
                                                        .ic_media_play));
                ((RecoverAudioActivity)target).dialog.dismiss();
                // Only a player that reports it is playing is stopped, released and cleared here;
                // otherwise the reset player stays in the field.
                if (((RecoverAudioActivity)target).mediaPlayer != null
                        && ((RecoverAudioActivity)target).mediaPlayer.isPlaying()) {
                    ((RecoverAudioActivity)target).mediaPlayer.stop();
                    ((RecoverAudioActivity)target).mediaPlayer.release();
                    ((RecoverAudioActivity)target).mediaPlayer = null;
                    ((RecoverAudioActivity)target).seekBar.setProgress(0);
                }
                break ;
            // Both task cases go back through the enclosing activity held in outer, not through
            // the task itself.
            case 3:
                ((RecoverImagesActivity.LoadImagesTask)target).outer.onBackPressed();
                break ;
            // Only action 4 reaches default, since the constructors set no other value; the cast
            // to the video task relies on that.
            default:
                ((RecoverVideoActivity.LoadVideosTask)target).outer.onBackPressed();
                break ;
        }
    }
}
