/*
 * Checks the three scanning screens for images, videos and audio, working on files written under
 * external storage. For each type it checks which files the scan lists and what a row shows. It
 * also checks how a tap reaches the matching viewer, directly or after a timed loading dialog. The
 * audio test runs the in-screen player dialog through play, pause, resume, seeking and closing.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.quavimex.photo.video.filerecovery.Activity.RecoverdImageViewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdVideoplayActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecoveryScreensTest {

    @Test
    public void imageScanShowsImagesAndTapOpensViewerAfterLoadingDialog() throws Exception {
        File image = storageFile("DCIM/a.jpg", 2048);
        // The text file sits next to the image but must not be listed, so the count of 1 shows the
        // scan filters by type.
        storageFile("DCIM/notes.txt", 10);
        RecoverImagesActivity screen = start(RecoverImagesActivity.class, new Intent());
        // The adapter is set only once the background scan finishes, so the test waits for it with
        // real time.
        waitFor(() -> screen.adapter != null);
        assertEquals(1, screen.gridView.getAdapter().getCount());
        View cell = screen.adapter.getView(0, null, screen.gridView);
        // The cell's tv_path view shows the size, not the path; 2048 bytes formats as "2.00 KB".
        assertEquals(RecoverVideoActivity.formatSize(2048), ((TextView) cell.findViewById(R.id.tv_path)).getText().toString());
        // The thumbnail loads separately from the list, so the test also waits until the first
        // visible cell's image has a drawable.
        waitFor(() -> screen.gridView.getChildCount() == 1
                && ((android.widget.ImageView) screen.gridView.getChildAt(0).findViewById(R.id.iv_gif)).getDrawable() != null);

        // The app starts the shared tap counter at 6; that tap opens the viewer too.
        SplashActivity.viewerOpenCount = 6;
        screen.gridView.performItemClick(cell, 0, 0);
        // With the counter at 6, this tap first shows a loading dialog. Idling 1500 ms of looper
        // time lets the delayed step hide the dialog and start the viewer.
        assertTrue(screen.loadingDialog.isShowing());
        idleFor(1500);
        assertFalse(screen.loadingDialog.isShowing());
        Intent viewer = nextStarted(screen);
        assertEquals(RecoverdImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image.getPath(), viewer.getStringExtra("data"));
    }

    @Test
    public void videoScanShowsVideosTapOpensPlayerAndCancelGoesBack() throws Exception {
        File video = storageFile("Movies/clip.mp4", 4096);
        // The same name with an upper-case extension is written next to the clip. The expected
        // count of 1 and the path check show that only the lower-case .mp4 file is listed.
        storageFile("Movies/clip.MP4", 10);
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        waitFor(() -> !screen.dialog.isShowing());
        assertEquals(1, screen.adapter.getCount());

        // Both the shared counter and the screen's own click count are reset, so the tap opens the
        // player with no loading delay.
        SplashActivity.viewerOpenCount = 0;
        screen.clickCount = 0;
        screen.gridView.performItemClick(null, 0, 0);
        Intent player = nextStarted(screen);
        assertEquals(RecoverdVideoplayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), player.getStringExtra("data"));

        // The scan dialog's cancel button is expected to finish the screen, even after the dialog
        // has been hidden.
        screen.dialog.findViewById(R.id.cancle_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void audioScanListsBothFoldersAndPlayerPlaysPausesResumesAndCloses() throws Exception {
        File song = storageFile("Music/song.mp3", 3000);
        File memo = storageFile("Recordings/memo.amr", 500);
        // The Download file must not be listed: only Music and Recordings are scanned, which is
        // why the count is 2.
        storageFile("Download/other.mp3", 500);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(memo.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        RecoverAudioActivity screen = start(RecoverAudioActivity.class, new Intent());
        // The loading dialog shows on start and is dismissed after one second of looper time.
        assertTrue(screen.loadingDialog.isShowing());
        idleFor(1000);
        assertFalse(screen.loadingDialog.isShowing());
        assertEquals(2, screen.listView.getAdapter().getCount());
        View row = screen.audioAdapter.getView(0, null, screen.listView);
        assertEquals("song.mp3", ((TextView) row.findViewById(R.id.MusicName)).getText().toString());
        // The time view shows the file size, which is "2.93 KB" for 3000 bytes.
        assertEquals(RecoverAudioActivity.formatSize(3000), ((TextView) row.findViewById(R.id.time)).getText().toString());

        row.findViewById(R.id.mImgPlay).performClick();
        Dialog player = screen.dialog;
        assertTrue(player.isShowing());
        assertEquals("song.mp3", screen.audioTitle.getText().toString());
        screen.playButton.performClick();
        MediaPlayer media = screen.mediaPlayer;
        assertTrue(media.isPlaying());
        // The seek bar's maximum comes from the 60000 ms duration registered for the song.
        assertEquals(60000, screen.seekBar.getMax());
        screen.playButton.performClick();
        assertFalse(media.isPlaying());
        screen.playButton.performClick();
        assertTrue(media.isPlaying());
        screen.seekBar.setProgress(4200);
        assertEquals("0:05", screen.timeText.getText().toString());
        // Closing the dialog must also stop the player, and not just hide the dialog.
        screen.closeButton.performClick();
        assertFalse(media.isPlaying());
        assertFalse(player.isShowing());

        // The next row's dialog plays its own file on the first press.
        screen.audioAdapter.getView(1, null, screen.listView).findViewById(R.id.mImgPlay).performClick();
        screen.playButton.performClick();
        assertTrue(screen.mediaPlayer.isPlaying());
        // The data source proves the second row's file was loaded, rather than the song from
        // before.
        assertEquals(DataSource.toDataSource(memo.getPath()), shadowOf(screen.mediaPlayer).getDataSource());
        screen.closeButton.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
    }
}
