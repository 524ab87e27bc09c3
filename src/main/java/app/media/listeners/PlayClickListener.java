/*
 * Drives the play button of the audio dialog through state kept on RecoverAudioActivity. The first
 * press, marked by isFirstPlay, loads the path into the activity's MediaPlayer, sizes the seek bar
 * to its duration and starts playback. Later presses pause and remember the position, or resume
 * from it. Each start also launches a thread that runs the activity, which is a Runnable.
 */
package app.media.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

public class PlayClickListener implements View.OnClickListener {
    public final RecoverAudioActivity activity;
    public final String path;

    public PlayClickListener(RecoverAudioActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // isFirstPlay is cleared before the try, so even a failed load sends the next press to the
        // pause or resume branch.
        if (this.activity.isFirstPlay) {
            this.activity.isFirstPlay = false;
            try {
                MediaPlayer player = this.activity.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    this.activity.seekBar.setProgress(0);
                }
                // When isStopped is set, this press loads nothing and only clears the flag.
                if (!this.activity.isStopped) {
                    if (this.activity.mediaPlayer == null) {
                        this.activity.mediaPlayer = new MediaPlayer();
                    }
                    this.activity.playButton.setImageResource(R.drawable.ic_pause);
                    // prepare runs synchronously, so getDuration below already returns the length
                    // in milliseconds, which is also the seek bar's unit.
                    this.activity.mediaPlayer.setDataSource(this.path);
                    this.activity.mediaPlayer.prepare();
                    this.activity.mediaPlayer.setVolume(0.5f, 0.5f);
                    this.activity.mediaPlayer.setLooping(false);
                    this.activity.seekBar.setMax(this.activity.mediaPlayer.getDuration());
                    this.activity.mediaPlayer.start();
                    // A new thread is started for each start, with the activity as its Runnable.
                    new Thread(this.activity).start();
                }
                this.activity.isStopped = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.pause();
            // Saved so that resume can seek back to this point.
            this.activity.pausedPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.playButton.setImageResource(R.drawable.ic_play);
        } else {
            this.activity.playButton.setImageResource(R.drawable.ic_pause);
            // Seeks before starting so that playback resumes where the pause left it.
            this.activity.mediaPlayer.seekTo(this.activity.pausedPosition);
            this.activity.mediaPlayer.start();
            new Thread(this.activity).start();
        }
    }
}
