/*
 * Keeps the audio dialog's time label in step with the seek bar, and moves playback when a drag
 * ends. Every progress change, whether from the user or from code, shows the label, writes the
 * time as m:ss and slides the label along the track above the thumb.
 */
package app.media.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final RecoverAudioActivity activity;

    public SeekChangeListener(RecoverAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.timeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set from code also shows and moves the label.
        this.activity.timeText.setVisibility(View.VISIBLE);
        // Seconds are rounded up, and whole minutes are carried. For example, 4,200 ms shows
        // "0:05", 9,001 ms shows "0:10", and 75,000 ms shows "1:15".
        int seconds = (int) Math.ceil((double) (((float) progress) / 1000.0f));
        if (seconds % 60 < 10) {
            this.activity.timeText.setText(seconds / 60 + ":0" + seconds % 60);
        } else {
            this.activity.timeText.setText(seconds / 60 + ":" + seconds % 60);
        }
        // Places the label over the thumb: track start plus fraction of the track, minus fraction
        // of one thumb offset, then shifted left by half the label width times fraction. For
        // example, seek bar x 0, width 1000, offset 20, fraction 0.5 and a 100-wide label give x
        // 490 and setX(465).
        double fraction = (double) progress / seekBar.getMax();
        int thumbOffset = seekBar.getThumbOffset();
        double trackWidth = (double) (seekBar.getWidth() - (thumbOffset * 2));
        float x = (seekBar.getX() + ((float) thumbOffset)) + ((int) Math.round(trackWidth * fraction)) - Math.round(((double) thumbOffset) * fraction);
        double width = (double) this.activity.timeText.getWidth();
        this.activity.timeText.setX(x - Math.round((fraction * width) / 2.0d));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only while playing; a drag made while paused is not applied, and resume seeks to
        // pausedPosition instead.
        if (this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
