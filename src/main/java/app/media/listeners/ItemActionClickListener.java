/*
 * Handles taps on a row of the fragment's audio list. Kind 0 builds a new player dialog and stores
 * its title, time, seek bar, play and close views in fields of the owning fragment. It then wires
 * them to ActivityClickListener, PlayPauseClickListener and SeekBarListener, which later read
 * those same fields. Any other kind opens a popup from the delete menu, and the chosen item goes
 * to PopupMenuListener with the same adapter and position.
 */
package app.media.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.quavimex.photo.video.filerecovery.R;

import app.ui.listener.ActivityClickListener;
import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.Objects;

public final class ItemActionClickListener implements View.OnClickListener {

    public final AudioRecoverFragment.AudioAdapter adapter;
    public final int position;
    /**
     * 0 opens the player dialog; every other value opens the delete popup.
     */
    public final int kind;

    public ItemActionClickListener(AudioRecoverFragment.AudioAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                AudioRecoverFragment audioRecoverFragment = adapter.outer;
                // Set before the listeners exist, so that the first tap on play takes
                // PlayPauseClickListener's start branch rather than its pause or resume branch.
                audioRecoverFragment.isReady = true;
                // Each tap replaces the fragment's dialog field with a new Dialog, so the view
                // fields assigned below point at the newest dialog's views.
                audioRecoverFragment.dialog = new Dialog(adapter.outer.requireContext(), android.R.style.Theme_Material_Dialog_MinWidth);
                adapter.outer.dialog.setContentView(R.layout.playaudio);
                // With cancelable false, the back key and taps outside do not close the dialog.
                adapter.outer.dialog.setCancelable(false);
                String path = adapter.paths.get(position);
                Log.e("audio--", path);
                Window window = audioRecoverFragment.dialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                audioRecoverFragment.dialog.show();
                audioRecoverFragment.titleView = audioRecoverFragment.dialog.findViewById(R.id.mAudioTxt);
                audioRecoverFragment.timeView = audioRecoverFragment.dialog.findViewById(R.id.textView);
                audioRecoverFragment.seekBar = audioRecoverFragment.dialog.findViewById(R.id.seekbar);
                audioRecoverFragment.playButton = audioRecoverFragment.dialog.findViewById(R.id.button);
                audioRecoverFragment.closeButton = audioRecoverFragment.dialog.findViewById(R.id.mClose);
                String fileName = new File(path).getName();
                audioRecoverFragment.titleView.setText(fileName);
                audioRecoverFragment.closeButton.setOnClickListener(new ActivityClickListener(audioRecoverFragment));
                // The path is captured now, so this play button plays this row's file even if the
                // adapter's list changes later.
                audioRecoverFragment.playButton.setOnClickListener(new PlayPauseClickListener(audioRecoverFragment, path));
                audioRecoverFragment.seekBar.setOnSeekBarChangeListener(new SeekBarListener(audioRecoverFragment));
                break;
            default:
                PopupMenu popup = new PopupMenu(adapter.outer.requireContext(), view);
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popup.show();
                break;
        }

    }
}
