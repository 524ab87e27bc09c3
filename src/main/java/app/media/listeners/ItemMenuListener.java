/*
 * Opens the per-item popup menu for four list adapters and routes the chosen action to
 * PopupMenuListener with that adapter and the item's position. The constructor overload sets the
 * type and stores the adapter as an Object, and onClick casts it back according to the type before
 * building a menu anchored on the tapped view.
 */
package app.media.listeners;

import android.view.View;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import androidx.appcompat.widget.PopupMenu;

/**
 * One listener serves four adapter kinds. Each constructor fixes a type that must match the cast
 * in onClick: 0 is ImageRecoverFragment.ImageAdapter, 1 is RecoverImagesActivity.ImageAdapter,
 * 2 is RecoverVideoActivity.VideoAdapter, and 3 is VideoShowFragment.FileAdapter.
 */
public final class ItemMenuListener implements View.OnClickListener {
    /**
     * Stored untyped; only the type set by the matching constructor makes the cast in onClick
     * valid.
     */
    public final Object target;
    public final int position;
    public final int type;
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ImageRecoverFragment.ImageAdapter adapter = (ImageRecoverFragment.ImageAdapter) target;
                // Fragment adapters build the menu from outer.requireContext() and use delete_menu. The
                // activity adapters pass the activity itself and use popup_menu.
                PopupMenu popupMenu = new PopupMenu(adapter.outer.requireContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                // PopupMenuListener is chosen by overload, so each case passes the adapter with
                // its concrete type.
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popupMenu.show();
                return;
            }
            case 1: {
                RecoverImagesActivity.ImageAdapter adapter = (RecoverImagesActivity.ImageAdapter) target;
                PopupMenu popupMenu = new PopupMenu(adapter.outer, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popupMenu.show();
                return;
            }
            case 2: {
                RecoverVideoActivity.VideoAdapter adapter = (RecoverVideoActivity.VideoAdapter) target;
                PopupMenu popupMenu = new PopupMenu(adapter.outer, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popupMenu.show();
                return;
            }
            // Reached by type 3, the only other value any constructor sets.
            default: {
                VideoShowFragment.FileAdapter adapter = (VideoShowFragment.FileAdapter) target;
                PopupMenu popupMenu = new PopupMenu(adapter.outer.requireContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuListener(adapter, position));
                popupMenu.show();
            }
        }
    }

    /**
     * The position is captured when the row is bound and is not read again when the menu opens.
     */
    public ItemMenuListener(RecoverImagesActivity.ImageAdapter adapter, int i) {
        this.type = 1;
        this.target = adapter;
        this.position = i;
    }

    public ItemMenuListener(RecoverVideoActivity.VideoAdapter adapter, int i) {
        this.type = 2;
        this.target = adapter;
        this.position = i;
    }

    public ItemMenuListener(ImageRecoverFragment.ImageAdapter adapter, int i) {
        this.type = 0;
        this.target = adapter;
        this.position = i;
    }

    public ItemMenuListener(VideoShowFragment.FileAdapter adapter, int i) {
        this.type = 3;
        this.target = adapter;
        this.position = i;
    }
}
