/*
 * Keeps the player dialog's time label in step with the seek bar. Each progress change writes the
 * position as minutes and seconds and moves the label to follow the thumb. Releasing the thumb
 * seeks the fragment's player to the bar's position, but only while it is playing.
 */
package app.media.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

public class SeekBarListener
        implements android.widget.SeekBar.OnSeekBarChangeListener
{

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        fragment.timeView.setVisibility(View.VISIBLE);
        // Progress is in milliseconds, and seconds round up, so 61001 ms gives 62 s, shown as
        // 1:02.
        int seconds = (int)Math.ceil((float)progress / 1000F);
        int minutes = seconds / 60;
        seconds %= 60;
        // Only the seconds get a leading zero. Minutes are not padded and keep growing past 59
        // rather than rolling into hours.
        if (seconds < 10)
        {
            fragment.timeView.setText(minutes + ":0" + seconds);
        } else
        {
            fragment.timeView.setText(minutes + ":" + seconds);
        }
        double fraction = (double)progress / (double)seekbar.getMax();
        int thumbOffset = seekbar.getThumbOffset();
        float x = seekbar.getX() + (float)thumbOffset;
        double trackWidth = seekbar.getWidth() - thumbOffset * 2;
        // Moves the label with the thumb. With x 0, thumb offset 20, width 440 and half progress,
        // x = 20 + 200 − 10 = 210, less a quarter of the label width.
        x = (x + (float)(int)Math.round(trackWidth * fraction)) - (float)Math.round((double)thumbOffset * fraction);
        fragment.timeView.setX(x - (float)Math.round(fraction * (double)fragment.timeView.getWidth() / 2D));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        fragment.timeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        MediaPlayer player = fragment.mediaPlayer;
        // While paused, or before any player exists, a drag moves only the bar and label, and the
        // player stays where it was.
        if (player != null && player.isPlaying())
        {
            fragment.mediaPlayer.seekTo(seekbar.getProgress());
        }
    }

    public final AudioRecoverFragment fragment;

    public SeekBarListener(AudioRecoverFragment fragment)
    {
        this.fragment = fragment;
    }
}
