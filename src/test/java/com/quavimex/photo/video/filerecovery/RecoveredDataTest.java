/*
 * Drives the recovered-data screen through its three tabs (images, videos and audio), using files
 * placed under the public Pictures and Downloads folders in RecoveredData subfolders. Each test
 * starts the activity, waits with shown() until the pager holds the fragment of the tab it needs,
 * and switches tabs by clicking the tab views on the screen. The fragments' public fields (grid,
 * list, adapter, dialog, player) are read directly. The tests cover highlighting, item taps, the
 * audio player, long-press selection, row deletion and re-creating a tab's view.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;
import com.quavimex.photo.video.filerecovery.Activity.VideoPlayActivity;

import app.media.listeners.AudioRecoverFragment;
import app.media.listeners.ImageRecoverFragment;
import app.media.listeners.VideoShowFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecoveredDataTest {

    /**
     * Tab switches can settle on later looper turns, so this idles until the view with id pager
     * holds a fragment of the wanted type, then returns that fragment.
     */
    private static Fragment shown(RecoverdDataActivity screen, Class<?> type) {
        waitFor(() -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.pager)));
        return screen.getSupportFragmentManager().findFragmentById(R.id.pager);
    }

    @Test
    public void tabsListTheirFoldersAndOpenViewers() throws Exception {
        // Images are read from Pictures, while videos and audio are read from Downloads, each
        // under its own RecoveredData subfolder.
        File image = publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/Images/a.jpg", 10);
        File video = publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Video/b.mp4", 10);
        File audio = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RecoveredData/Audio");
        for (String name : new String[]{"c.mp3", "c2.mp3"}) {
            File song = fileIn(audio, name, 10);
            // Each song is registered with a 9000 ms duration so the shadow media player can
            // prepare and play that exact path; without it, playback of an unknown source would
            // fail.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        }
        RecoverdDataActivity screen = start(RecoverdDataActivity.class, new Intent());
        // The active tab's label is expected in this color and the others in a different one; the
        // checks after each tab switch compare against it.
        int highlighted = screen.getResources().getColor(R.color.textcolor);

        ImageRecoverFragment images = (ImageRecoverFragment) shown(screen, ImageRecoverFragment.class);
        assertEquals(highlighted, screen.imageText.getCurrentTextColor());
        assertEquals(1, images.gridView.getAdapter().getCount());
        // The first tap opens the image viewer at once, and the intent carries the file path in
        // the "data" extra.
        images.gridView.performItemClick(null, 0, 0);
        Intent viewer = nextStarted(screen);
        assertEquals(ImageviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image.getPath(), viewer.getStringExtra("data"));

        screen.videoTab.performClick();
        VideoShowFragment videos = (VideoShowFragment) shown(screen, VideoShowFragment.class);
        assertEquals(highlighted, screen.videoText.getCurrentTextColor());
        assertNotEquals(highlighted, screen.imageText.getCurrentTextColor());
        // The shared counter is set to 6 so this tap launches the player immediately; RulesTest
        // shows that from 6 the counter restarts at 1 and a viewer starts straight away.
        SplashActivity.viewerOpenCount = 6;
        videos.gridView.performItemClick(null, 0, 0);
        Intent player = nextStarted(screen);
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getPath(), player.getStringExtra("data"));

        screen.musicTab.performClick();
        AudioRecoverFragment music = (AudioRecoverFragment) shown(screen, AudioRecoverFragment.class);
        // Each opening plays its own row's file on the first press, whether the last one was
        // closed playing or paused; later presses pause it.
        for (String name : new String[]{"c.mp3", "c2.mp3", "c.mp3"}) {
            // Rows are found by absolute path rather than by position, so the checks hold whatever
            // order the folder listing gives.
            int position = music.audioAdapter.paths.indexOf(new File(audio, name).getAbsolutePath());
            music.audioAdapter.getView(position, null, music.listView).findViewById(R.id.mImgPlay).performClick();
            assertTrue(music.dialog.isShowing());
            assertEquals(name, music.titleView.getText().toString());
            music.playButton.performClick();
            assertTrue(music.mediaPlayer.isPlaying());
            assertEquals(DataSource.toDataSource(music.audioAdapter.paths.get(position)), shadowOf(music.mediaPlayer).getDataSource());
            // c2.mp3 is closed while still playing, so the c.mp3 opening after it shows that a
            // dialog closed in the playing state does not leave the next one paused.
            if (!name.equals("c2.mp3")) {
                music.playButton.performClick();
                assertFalse(music.mediaPlayer.isPlaying());
            }
            music.closeButton.performClick();
            assertFalse(music.dialog.isShowing());
        }

        // The back button is expected to finish the activity.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tabRowsSelectOnLongPressAndDeleteFromTheirMenu() throws Exception {
        for (String path : new String[]{"Images/a.jpg", "Images/a2.jpg"}) {
            // The sizes are the path length times 512, so every file differs: Images/a.jpg is 12 ×
            // 512 = 6144 bytes (6.00 KB) and Images/a2.jpg is 13 × 512 = 6656 bytes (6.50 KB). A
            // row that kept showing the deleted file's size would fail the check in
            // deleteFirstRow.
            publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/" + path, path.length() * 512);
        }
        for (String path : new String[]{"Video/b.mp4", "Video/b2.mp4", "Audio/c.mp3", "Audio/c2.mp3"}) {
            publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/" + path, path.length() * 512);
        }
        RecoverdDataActivity screen = start(RecoverdDataActivity.class, new Intent());

        ImageRecoverFragment images = (ImageRecoverFragment) shown(screen, ImageRecoverFragment.class);
        // A long press at row 0 puts the tab into selection mode and marks that row in the
        // adapter's selected list.
        longPress(images.gridView);
        assertTrue(images.imageAdapter.selected.get(0));
        deleteFirstRow(images.imageAdapter, images.imageAdapter.paths, images.gridView, R.id.tv_size);

        screen.videoTab.performClick();
        VideoShowFragment videos = (VideoShowFragment) shown(screen, VideoShowFragment.class);
        longPress(videos.gridView);
        assertTrue(videos.adapter.selected.get(0));
        deleteFirstRow(videos.adapter, videos.adapter.paths, videos.gridView, R.id.tv_size);

        screen.musicTab.performClick();
        AudioRecoverFragment music = (AudioRecoverFragment) shown(screen, AudioRecoverFragment.class);
        longPress(music.listView);
        assertTrue(music.audioAdapter.selected.get(0));
        deleteFirstRow(music.audioAdapter, music.audioAdapter.paths, music.listView, R.id.time);
        // Only one of the two songs is left after the delete, so the adapter count must drop from
        // 2 to 1.
        assertEquals(1, music.audioAdapter.getCount());
    }

    @Test
    public void tabsListEachFileOnceWhenTheirViewIsMadeAgainAndComeBackAfterRecreation() throws Exception {
        publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/Images/a.jpg", 10);
        publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Video/b.mp4", 10);
        publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Audio/c.mp3", 10);
        ActivityController<RecoverdDataActivity> controller = Robolectric.buildActivity(RecoverdDataActivity.class).setup();
        int[] tabIds = {R.id.RecoverdImages, R.id.RecoverdVideo, R.id.RecoverdMusic};
        Class<?>[] types = {ImageRecoverFragment.class, VideoShowFragment.class, AudioRecoverFragment.class};
        for (int i = 0; i < 3; i++) {
            // The first pass stays on the image tab, which is the default. Later passes click the
            // tab on whatever activity the controller holds at that moment, which is the
            // re-created one after the first pass.
            if (i > 0) controller.get().findViewById(tabIds[i]).performClick();
            Fragment tab = shown(controller.get(), types[i]);
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            // Detaching and attaching the fragment destroys and rebuilds its view without creating
            // a new fragment. A tab that added its files again on each view creation would then
            // list the file twice.
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
            assertEquals(1, listed(tab));
            // After the activity is re-created, the screen is expected to open on the image tab
            // again, listing its single file once.
            controller.recreate();
            assertEquals(1, listed(shown(controller.get(), ImageRecoverFragment.class)));
        }
    }

    private static int listed(Fragment tab) {
        // All three tab layouts are expected to use the same list_file id for their grid or list.
        return ((AdapterView<?>) tab.requireView().findViewById(R.id.list_file)).getAdapter().getCount();
    }

    /** Deletes row 0 through its menu; the row now first shows the size of its own file. */
    private static void deleteFirstRow(BaseAdapter adapter, List<String> paths, AdapterView<?> list, int sizeId) {
        // The first path is captured before deleting, because the path list shifts once the row is
        // removed.
        File first = new File(paths.get(0));
        chooseFromRowMenu(adapter.getView(0, null, list), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(first.exists());
        TextView size = adapter.getView(0, null, list).findViewById(sizeId);
        // The row at index 0 is bound again from scratch, and its size text must match the file
        // that is now first, formatted as KB with two decimals. For example, 6656 bytes divided by
        // 1024.0 gives "6.50 KB".
        assertEquals(String.format("%.2f KB", new File(paths.get(0)).length() / 1024.0), size.getText().toString());
    }

    private static void longPress(AdapterView<?> list) {
        // The item long-click listener is called directly with a null view for position 0, just as
        // the list would call it on a real long press.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    }
}
