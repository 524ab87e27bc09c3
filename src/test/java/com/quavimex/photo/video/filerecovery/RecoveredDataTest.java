package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;
import com.quavimex.photo.video.filerecovery.Activity.VideoPlayActivity;

import app.media.listeners.AudioRecoverFragment;
import app.media.listeners.ImageRecoverFragment;
import app.media.listeners.VideoShowFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecoveredDataTest {

    private static Fragment shown(RecoverdDataActivity screen, Class<?> type) {
        waitFor(() -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.pager)));
        return screen.getSupportFragmentManager().findFragmentById(R.id.pager);
    }

    @Test
    public void tabsListTheirFoldersAndOpenViewers() throws Exception {
        File image = publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/Images/a.jpg", 10);
        File video = publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Video/b.mp4", 10);
        publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Audio/c.mp3", 10);
        RecoverdDataActivity screen = start(RecoverdDataActivity.class, new Intent());
        int highlighted = screen.getResources().getColor(R.color.textcolor);

        ImageRecoverFragment images = (ImageRecoverFragment) shown(screen, ImageRecoverFragment.class);
        assertEquals(highlighted, screen.imageText.getCurrentTextColor());
        assertEquals(1, images.gridView.getAdapter().getCount());
        images.gridView.performItemClick(null, 0, 0);
        Intent viewer = nextStarted(screen);
        assertEquals(ImageviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image.getPath(), viewer.getStringExtra("data"));

        screen.videoTab.performClick();
        VideoShowFragment videos = (VideoShowFragment) shown(screen, VideoShowFragment.class);
        assertEquals(highlighted, screen.videoText.getCurrentTextColor());
        assertNotEquals(highlighted, screen.imageText.getCurrentTextColor());
        SplashActivity.maxRetries = 0;
        videos.gridView.performItemClick(null, 0, 0);
        Intent player = nextStarted(screen);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), player.getStringExtra("data"));

        screen.musicTab.performClick();
        AudioRecoverFragment music = (AudioRecoverFragment) shown(screen, AudioRecoverFragment.class);
        View row = music.advrecyclerview.getView(0, null, music.listView);
        row.findViewById(R.id.mImgPlay).performClick();
        assertTrue(music.dialog.isShowing());
        assertEquals("c.mp3", music.titleView.getText().toString());
        music.thumbView.performClick();
        assertFalse(music.dialog.isShowing());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tabRowsSelectOnLongPressAndDeleteFromTheirMenu() throws Exception {
        File image = publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/Images/a.jpg", 10);
        File video = publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Video/b.mp4", 10);
        File song = publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Audio/c.mp3", 10);
        RecoverdDataActivity screen = start(RecoverdDataActivity.class, new Intent());

        ImageRecoverFragment images = (ImageRecoverFragment) shown(screen, ImageRecoverFragment.class);
        longPress(images.gridView);
        assertTrue(images.imageAdapter.selected.get(0));
        chooseFromRowMenu(images.imageAdapter.getView(0, null, images.gridView), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(image.exists());

        screen.videoTab.performClick();
        VideoShowFragment videos = (VideoShowFragment) shown(screen, VideoShowFragment.class);
        longPress(videos.gridView);
        assertTrue(videos.adapter.selected.get(0));
        chooseFromRowMenu(videos.adapter.getView(0, null, videos.gridView), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(video.exists());

        screen.musicTab.performClick();
        AudioRecoverFragment music = (AudioRecoverFragment) shown(screen, AudioRecoverFragment.class);
        longPress(music.listView);
        assertTrue(music.advrecyclerview.selected.get(0));
        chooseFromRowMenu(music.advrecyclerview.getView(0, null, music.listView), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(song.exists());
        assertEquals(0, music.advrecyclerview.getCount());
    }

    private static void longPress(AdapterView<?> list) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    }
}
