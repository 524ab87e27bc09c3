package app.media.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.quavimex.photo.video.filerecovery.R;

/**
 * Play/pause button of the audio dialog. The first press after the dialog opens sets up and starts
 * playback. Later presses toggle between pause and resume.
 */
public class PlayPauseClickListener
        implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if (activity.isReady)
        {
            // Cleared before setup, so this branch runs once per dialog opening, even if setup
            // throws.
            activity.isReady = false;
            String s = path;
            try
            {
                MediaPlayer player = activity.mediaPlayer;
                // A playing player is released before a new one is created, so two never sound at
                // once.
                if (player != null && player.isPlaying())
                {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                    activity.mediaPlayer = null;
                    activity.seekBar.setProgress(0);
                }
                if (!activity.isPaused)
                {
                    if (activity.mediaPlayer == null)
                    {
                        activity.mediaPlayer = new MediaPlayer();
                    }
                    ImageView button = activity.moreButton;
                    Context context = activity.requireContext();
                    button.setImageDrawable(context.getDrawable(android.R.drawable.ic_media_pause));
                    activity.mediaPlayer.setDataSource(s);
                    // prepare() is synchronous, so getDuration() below is valid. The seek bar then
                    // runs in milliseconds, matching seekTo().
                    activity.mediaPlayer.prepare();
                    activity.mediaPlayer.setVolume(0.5F, 0.5F);
                    activity.mediaPlayer.setLooping(false);
                    activity.seekBar.setMax(activity.mediaPlayer.getDuration());
                    activity.mediaPlayer.start();
                    (new Thread(activity)).start();
                }
                activity.isPaused = false;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        if (activity.mediaPlayer.isPlaying())
        {
            activity.mediaPlayer.pause();
            // Saved so the resume branch can seekTo it.
            activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
            activity.moreButton.setImageResource(R.drawable.ic_play);
            return;
        } else
        {
            activity.moreButton.setImageResource(R.drawable.ic_pause);
            activity.mediaPlayer.seekTo(activity.currentPosition);
            // Each resume, like the first start, launches a new thread on the fragment.
            activity.mediaPlayer.start();
            (new Thread(activity)).start();
            return;
        }
    }

    public final AudioRecoverFragment activity;
    public final String path;

    public PlayPauseClickListener(AudioRecoverFragment audiorecoverfragment, String s)
    {
        activity = audiorecoverfragment;
        path = s;
    }
}
