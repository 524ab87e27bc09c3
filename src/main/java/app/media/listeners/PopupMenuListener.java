package app.media.listeners;

import com.quavimex.photo.video.filerecovery.RecoverAudioActivity;
import com.quavimex.photo.video.filerecovery.RecoverImagesActivity;
import com.quavimex.photo.video.filerecovery.RecoverVideoActivity;

import j.o0_2;

/**
 * Holds the adapter and row position for a delete popup. kind records which of six adapter types
 * target is.
 */
public final class PopupMenuListener implements o0_2.a_2 {
    public final int position;
    public final Object target;
    public final int kind;

    public PopupMenuListener(AudioRecoverFragment.AudioAdapter audioAdapter, int position) {
        this.kind = 0;
        this.target = audioAdapter;
        // position is fixed when the popup is built, so it names the row as the list stood then.
        this.position = position;
    }

    public PopupMenuListener(ImageRecoverFragment.ImageAdapter imageAdapter, int position) {
        this.kind = 1;
        this.target = imageAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverAudioActivity.AudioAdapter audioAdapter, int position) {
        this.kind = 2;
        this.target = audioAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverImagesActivity.ImageAdapter imageAdapter, int position) {
        this.kind = 3;
        this.target = imageAdapter;
        this.position = position;
    }

    public PopupMenuListener(RecoverVideoActivity.VideoAdapter videoAdapter, int position) {
        this.kind = 4;
        this.target = videoAdapter;
        this.position = position;
    }

    public PopupMenuListener(VideoShowFragment.FileAdapter fileAdapter, int position) {
        this.kind = 5;
        this.target = fileAdapter;
        this.position = position;
    }
}
