package app.media.listeners;

import android.view.View;

import com.quavimex.photo.video.filerecovery.R;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import j.o0_2;

/**
 * One listener serves four adapter kinds. Each constructor fixes a type that must match the cast
 * in onClick: 0 is ImageRecoverFragment.ImageAdapter, 1 is RecoverImagesActivity.ImageListAdapter,
 * 2 is RecoverVideoActivity.VideoListAdapter, and 3 is VideoShowFragment.FileAdapter.
 */
public final class ItemMenuListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public  final int type;
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ImageRecoverFragment.ImageAdapter adapter = (ImageRecoverFragment.ImageAdapter) target;
                int position = (int) this.position;

                // Fragment adapters build the menu from outer.j() and use delete_menu. The
                // activity adapters pass the activity itself and use popup_menu.
                o0_2 popupMenu = new o0_2(adapter.outer.j(), view);
                popupMenu.a().inflate(R.menu.delete_menu, popupMenu.b);
                popupMenu.d = new PopupMenuListener(adapter, position);
                popupMenu.b();
                return;
            }
            case 1: {
                RecoverImagesActivity.ImageListAdapter adapter = (RecoverImagesActivity.ImageListAdapter) target;
                int position = (int) this.position;
                o0_2 popupMenu = new o0_2(adapter.outer, view);
                popupMenu.a().inflate(R.menu.popup_menu, popupMenu.b);
                popupMenu.d = new PopupMenuListener(adapter, position);
                popupMenu.b();
                return;
            }
            case 2: {
                RecoverVideoActivity.VideoListAdapter adapter = (RecoverVideoActivity.VideoListAdapter) target;
                int position = (int) this.position;
                o0_2 popupMenu = new o0_2(adapter.outer, view);
                popupMenu.a().inflate(R.menu.popup_menu, popupMenu.b);
                popupMenu.d = new PopupMenuListener(adapter, position);
                popupMenu.b();
                return;
            }
            // Any type other than 0 to 2 lands here, and only the FileAdapter constructor sets
            // such a value.
            default: {
                VideoShowFragment.FileAdapter adapter = (VideoShowFragment.FileAdapter) target;
                int position = (int) this.position;

                o0_2 popupMenu = new o0_2(adapter.outer.j(), view);
                popupMenu.a().inflate(R.menu.delete_menu, popupMenu.b);
                popupMenu.d = new PopupMenuListener(adapter, position);
                popupMenu.b();
            }
        }
    }

    public ItemMenuListener(RecoverImagesActivity.ImageListAdapter adapter, int i) {
        this.type = 1;
        this.target = adapter;
        this.position = i;
    }

    public ItemMenuListener(RecoverVideoActivity.VideoListAdapter adapter, int i) {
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
