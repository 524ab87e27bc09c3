/*
 * Handles the Yes button of the audio delete confirmation; for any nonzero type it asks the
 * callback's adapter to delete the selected items.
 */
package recovery;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    // any type but 0 deletes the checked audio files
    public final int type;
    public final AudioActionModeCallback callback;

    public ConfirmClickListener(AudioActionModeCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.type == 0) {
            Objects.requireNonNull(this.callback);
            throw null;
        }
        try {
            // Exceptions from deleteSelected are swallowed, so the dialog closes without any error
            // being shown.
            this.callback.adapter.deleteSelected();
        } catch (Exception e) {
        }
    }
}
