package recovery;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;

import view.ActionMode;

/**
 * Contextual action bar for the audio list. Delete asks for confirmation in an AlertDialog;
 * recover runs at once.
 */
public class AudioActionModeCallback implements ActionMode.ActionModeCallback {
    public final RecoverAudioActivity.Adapter adapter;
    public final Context context;

    /**
     * flag is accepted but not stored.
     */
    public AudioActionModeCallback(Context context, RecoverAudioActivity.Adapter adapter, boolean flag) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.menu_contextual_action_bar, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // 2 is SHOW_AS_ACTION_ALWAYS. A missing menu item is swallowed, and the method returns
        // true either way.
        try {
            menu.findItem(R.id.menu_delete_image).setShowAsAction(2);
            menu.findItem(R.id.menu_recover_image).setShowAsAction(2);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_delete_image:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AppCompatAlertDialogStyle);
                Spanned fromHtml = Html.fromHtml("<font color='#00897B'>Delete Image</font>");
                AlertController.AlertParams params = builder.a;
                params.d = fromHtml;
                params.f = Html.fromHtml("<font color='#000000'>Are You Sure, You Want To Delete this Image.</font>");
                params.k = false;
                params.g = params.a.getText(R.string.Yes);
                // Type 1 makes the confirm button call adapter.deleteSelected().
                params.h = new ConfirmClickListener(this, 1);
                params.i = params.a.getText(R.string.No);
                // The shared instance cancels the dialog and swallows any exception.
                params.j = CancelClickListener.INSTANCE;
                builder.a().show();
                return false;
            case R.id.menu_recover_image:
                // Recovery failures are swallowed, and false is still returned.
                try {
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
        RecoverAudioActivity.Adapter adapter = this.adapter;
        // Resets the selection so nothing stays checked after the mode ends.
        adapter.checkedItems = new SparseBooleanArray();
        adapter.notifyDataSetChanged();
        RecoverAudioActivity.Adapter adapter2 = this.adapter;
        try {
            RecoverAudioActivity recoverAudioActivity = adapter2.this$0;
            // Clearing the reference marks that no action mode is active.
            if (recoverAudioActivity.actionMode != null) {
                recoverAudioActivity.actionMode = null;
            }
        } catch (Exception e) {
        }
    }
}
