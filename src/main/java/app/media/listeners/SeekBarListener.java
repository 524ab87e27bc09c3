package app.media.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public class SeekBarListener
        implements android.widget.SeekBar.OnSeekBarChangeListener
{

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        activity.timeView.setVisibility(0);
        // Progress is in milliseconds, rounded up to whole seconds. For example, 65,400 ms gives
        // 66 s, shown as "1:06".
        int seconds = (int)Math.ceil((float)i / 1000F);
        int minutes = seconds / 60;
        seconds %= 60;
        if (seconds < 10)
        {
            activity.timeView.setText((new StringBuilder()).append(minutes).append(":0").append(seconds).toString());
        } else
        {
            activity.timeView.setText((new StringBuilder()).append(minutes).append(":").append(seconds).toString());
        }
        double d = (double)i / (double)seekbar.getMax();
        int j = seekbar.getThumbOffset();
        float f = seekbar.getX() + (float)j;
        double d1 = seekbar.getWidth() - j * 2;
        // Moves the label with the thumb. With x 0, thumb offset 20, width 440 and half progress,
        // f = 20 + 200 − 10 = 210, less a quarter of the label width.
        f = (f + (float)(int)Math.round(d1 * d)) - (float)Math.round((double)j * d);
        activity.timeView.setX(f - (float)Math.round(d * (double)activity.timeView.getWidth() / 2D));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        activity.timeView.setVisibility(0);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        MediaPlayer player = activity.mediaPlayer;
        // Seeks only while playing. A drag while paused moves the bar, but resume uses the saved
        // currentPosition.
        if (player != null && player.isPlaying())
        {
            activity.mediaPlayer.seekTo(seekbar.getProgress());
        }
    }

    public final AudioRecoverFragment activity;

    public SeekBarListener(AudioRecoverFragment audiorecoverfragment)
    {
        activity = audiorecoverfragment;
    }
}
