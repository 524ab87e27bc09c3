/*
 * Cancels the dialog it is attached to: type 0 calls cancel directly, and any other type does the
 * same inside a try that ignores exceptions.
 */
package recovery;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * A shared instance with type 1, used as the No button of the audio delete dialog.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener(1);

    public CancelClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (type == 0) {
            dialogInterface.cancel();
            return;
        }
        try {
            dialogInterface.cancel();
        } catch (Exception e) {
        }
    }
}
