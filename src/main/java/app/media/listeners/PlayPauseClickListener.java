/*
 * Plays, pauses and resumes one audio file for the fragment's player dialog. All player state
 * lives in fields of AudioRecoverFragment that ItemActionClickListener and SeekBarListener also
 * use. While isReady is set, a tap builds and starts a new player and clears the flag. After that,
 * taps alternate between pausing, which saves the position, and resuming from it. Each start and
 * resume also starts a new Thread running the fragment as its Runnable.
 */
package app.media.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.quavimex.photo.video.filerecovery.R;

public class PlayPauseClickListener
        implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // isReady is set when ItemActionClickListener opens the dialog and cleared just below, so
        // only the first tap after opening takes this branch.
        if (fragment.isReady)
        {
            fragment.isReady = false;
            try
            {
                MediaPlayer player = fragment.mediaPlayer;
                if (player != null && player.isPlaying())
                {
                    fragment.mediaPlayer.stop();
                    fragment.mediaPlayer.release();
                    fragment.mediaPlayer = null;
                    fragment.seekBar.setProgress(0);
                }
                // When isPaused is true, no new player is prepared or started. The flag is cleared
                // afterward in either case.
                if (!fragment.isPaused)
                {
                    if (fragment.mediaPlayer == null)
                    {
                        fragment.mediaPlayer = new MediaPlayer();
                    }
                    fragment.playButton.setImageDrawable(fragment.requireContext().getDrawable(android.R.drawable.ic_media_pause));
                    fragment.mediaPlayer.setDataSource(path);
                    // prepare blocks until the source is ready. A bad path ends in the catch,
                    // which prints the trace and leaves isReady false.
                    fragment.mediaPlayer.prepare();
                    fragment.mediaPlayer.setVolume(0.5F, 0.5F);
                    fragment.mediaPlayer.setLooping(false);
                    // The seek bar's maximum is the duration in milliseconds, so its progress
                    // values are player positions that SeekBarListener passes straight to seekTo.
                    fragment.seekBar.setMax(fragment.mediaPlayer.getDuration());
                    fragment.mediaPlayer.start();
                    (new Thread(fragment)).start();
                }
                fragment.isPaused = false;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        if (fragment.mediaPlayer.isPlaying())
        {
            fragment.mediaPlayer.pause();
            // The saved position is what the resume branch passes to seekTo, so dragging the bar
            // while paused does not change where playback resumes.
            fragment.currentPosition = fragment.mediaPlayer.getCurrentPosition();
            fragment.playButton.setImageResource(R.drawable.ic_play);
            return;
        } else
        {
            fragment.playButton.setImageResource(R.drawable.ic_pause);
            fragment.mediaPlayer.seekTo(fragment.currentPosition);
            fragment.mediaPlayer.start();
            (new Thread(fragment)).start();
            return;
        }
    }

    public final AudioRecoverFragment fragment;
    public final String path;

    public PlayPauseClickListener(AudioRecoverFragment fragment, String path)
    {
        this.fragment = fragment;
        this.path = path;
    }
}
