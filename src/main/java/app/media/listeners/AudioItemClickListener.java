/*
 * Handles taps on a row of the audio list in the recovery activity: type 0 opens a playback
 * dialog, and any other type opens a popup menu anchored on the tapped view. For playback it
 * stores the dialog and its views in fields of RecoverAudioActivity. It then hands that activity
 * to PlayClickListener and SeekChangeListener, so the dialog and those listeners share one set of
 * player controls through the activity. The adapter and position fixed at construction pick which
 * file the dialog plays or the menu acts on.
 */
package app.media.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.ui.listener.ActivityClickListener;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.Objects;

public final class AudioItemClickListener implements View.OnClickListener {
    /**
     * 0 opens the player dialog; every other value opens the popup menu.
     */
    public final int type;
    public final RecoverAudioActivity.AudioAdapter adapter;
    /**
     * Index into adapter.files, captured when the listener is made, so it must still be valid when
     * the tap arrives.
     */
    public final int position;

    @Override
    public final void onClick(final View view) {
        switch (type) {
            case 0: {
                // Each tap builds a new dialog that replaces the activity's dialog field, and the
                // views below are read from this new one.
                adapter.outer.dialog = new Dialog(adapter.outer, android.R.style.Theme_Material_Dialog_MinWidth);
                adapter.outer.dialog.setContentView(R.layout.playaudio);
                // Back presses and outside taps don't dismiss it; the close button gets its own
                // listener below.
                adapter.outer.dialog.setCancelable(false);
                String filePath = adapter.files.get(position).filePath;
                Log.e("audio--", filePath);
                RecoverAudioActivity recoverAudioActivity = adapter.outer;
                Window window = recoverAudioActivity.dialog.getWindow();
                // Throws NullPointerException if the dialog has no window, before anything is
                // shown.
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                recoverAudioActivity.dialog.show();
                // The controls are stored on the activity rather than here because
                // PlayClickListener and SeekChangeListener read them from there.
                recoverAudioActivity.audioTitle = recoverAudioActivity.dialog.findViewById(R.id.mAudioTxt);
                recoverAudioActivity.timeText = recoverAudioActivity.dialog.findViewById(R.id.textView);
                recoverAudioActivity.seekBar = recoverAudioActivity.dialog.findViewById(R.id.seekbar);
                recoverAudioActivity.playButton = recoverAudioActivity.dialog.findViewById(R.id.button);
                recoverAudioActivity.closeButton = recoverAudioActivity.dialog.findViewById(R.id.mClose);

                File f = new File(filePath);
                // The title shows only the last path segment, so a path ending in /Audio/song.mp3
                // shows song.mp3.
                String fileName = f.getName();
                recoverAudioActivity.audioTitle.setText(fileName);
                recoverAudioActivity.closeButton.setOnClickListener(new ActivityClickListener(recoverAudioActivity));

                // The path is fixed into the play listener now, so later changes to the list don't
                // alter what this dialog plays.
                recoverAudioActivity.playButton.setOnClickListener(new PlayClickListener(recoverAudioActivity, filePath));
                recoverAudioActivity.seekBar.setOnSeekBarChangeListener(new SeekChangeListener(recoverAudioActivity));
                return;
            }
            default: {
                // The chosen menu action goes to PopupMenuListener with the same adapter and
                // position.
                PopupMenu popupMenu = new PopupMenu(adapter.outer, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popupMenu.show();
            }
        }
    }

    public AudioItemClickListener(RecoverAudioActivity.AudioAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
}
