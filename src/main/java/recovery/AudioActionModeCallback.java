/*
 * Drives the contextual action bar shown while audio items are selected in RecoverAudioActivity's
 * adapter. Creation inflates the shared contextual menu, and preparation pins its delete and
 * recover items to the bar. Delete opens a confirmation dialog whose Yes button hands off to
 * ConfirmClickListener (type 1), which calls adapter.deleteSelected. Recover calls
 * adapter.recoverSelected directly. When the mode ends, the adapter's selection is replaced with
 * an empty array and the activity's actionMode reference is cleared.
 */
package recovery;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

import androidx.appcompat.view.ActionMode;

public class AudioActionModeCallback implements ActionMode.Callback {
    public final RecoverAudioActivity.AudioAdapter adapter;
    public final Context context;

    public AudioActionModeCallback(Context context, RecoverAudioActivity.AudioAdapter adapter, boolean flag) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning true lets the action mode be created; false would cancel it.
        actionMode.getMenuInflater().inflate(R.menu.menu_contextual_action_bar, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // A missing menu item is swallowed, and the method returns true either way.
        try {
            menu.findItem(R.id.menu_delete_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.menu_recover_image).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Delete only opens the dialog, and files are removed later when Yes is pressed.
            // setCancelable(false) means the dialog can only be closed with Yes or No.
            case R.id.menu_delete_image:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AppCompatAlertDialogStyle);
                Spanned fromHtml = Html.fromHtml("<font color='#00897B'>Delete Image</font>");
                builder.setTitle(fromHtml);
                builder.setMessage(Html.fromHtml("<font color='#000000'>Are You Sure, You Want To Delete this Image.</font>"));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Yes, new ConfirmClickListener(this, 1));
                builder.setNegativeButton(R.string.No, CancelClickListener.INSTANCE);
                builder.create().show();
                // Each branch returns false, so no click is reported to the action mode as
                // handled.
                return false;
            case R.id.menu_recover_image:
                try {
                    // Any exception thrown during recovery is swallowed here.
                    this.adapter.recoverSelected();
                    return false;
                } catch (Exception e) {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // A new empty array drops every selection at once, and notifyDataSetChanged redraws the
        // list from that empty selection.
        adapter.selectedItems = new SparseBooleanArray();
        adapter.notifyDataSetChanged();
        try {
            RecoverAudioActivity recoverAudioActivity = adapter.outer;
            // Clearing the activity's reference records that no action mode is active; any
            // exception while reaching outer is ignored.
            if (recoverAudioActivity.actionMode != null) {
                recoverAudioActivity.actionMode = null;
            }
        } catch (Exception e) {
        }
    }
}
