/*
 * Checks rules that hold apart from any single screen: how the size formatters choose a unit, how
 * the shared tap counter gates item taps against selection mode, and the folder-copy helpers of
 * the video, audio and slider screens.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.quavimex.photo.video.filerecovery.Activity.ImageSliderActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import java.io.File;
import java.util.function.LongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void sizesDivideBy1024UntilBelow512() {
        for (LongFunction<String> format : new LongFunction[]{(LongFunction<String>) RecoverVideoActivity::formatSize,
                (LongFunction<String>) RecoverAudioActivity::formatSize}) {
            assertEquals("0.00 KB", format.apply(0));
            // 300000 / 1024 = 292.97, which is below 512, so it stays in KB. 614400 / 1024 = 600,
            // which is not below 512, so it is divided again to 0.59 MB.
            assertEquals("292.97 KB", format.apply(300000));
            assertEquals("0.59 MB", format.apply(614400));
            // 512 shifted left by 40 is 512 × 1024⁴ bytes; both formatters are expected to return
            // empty text for it.
            assertEquals("", format.apply(512L << 40));
        }
    }

    @Test
    public void clickGateRestartsAtSixAndSelectionModeTogglesInstead() throws Exception {
        storageFile("Movies/a.mp4", 10);
        storageFile("Movies/b.mp4", 10);
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        waitFor(() -> !screen.dialog.isShowing());
        SplashActivity.viewerOpenCount = 6;
        screen.clickCount = 0;
        // From 6 the counter restarts at 1, and that tap starts the player with no delay.
        screen.gridView.performItemClick(null, 0, 0);
        assertEquals(1, SplashActivity.viewerOpenCount);
        assertNotNull(nextStarted(screen));
        // At 2 the tap only shows the loading dialog. The player starts after 1500 ms of looper
        // time, not at once.
        screen.gridView.performItemClick(null, 0, 0);
        assertEquals(2, SplashActivity.viewerOpenCount);
        assertTrue(screen.loadingDialog.isShowing());
        assertNull(nextStarted(screen));
        idleFor(1500);
        assertNotNull(nextStarted(screen));

        // Once a long press starts selection mode, a tap toggles the row's selection instead of
        // opening anything. Deselecting both rows ends the mode and empties the selection.
        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 1, 0);
        screen.gridView.performItemClick(null, 0, 0);
        assertEquals("2 selected", screen.mActionMode.getTitle().toString());
        assertNull(nextStarted(screen));
        screen.gridView.performItemClick(null, 0, 0);
        screen.gridView.performItemClick(null, 1, 0);
        assertNull(screen.mActionMode);
        assertEquals(0, screen.adapter.selectedItems.size());
    }

    @Test
    public void copyHelpersRebuildFoldersAndTheSliderRenamesDotZero() throws Exception {
        File album = storageFile("Movies/album/sub/y.mp4", 5).getParentFile().getParentFile();
        storageFile("Movies/album/x.mp4", 7);
        File target = storageFile("out/keep", 1).getParentFile();
        // The activities are only built, not created, to reach the copy helpers. Copying the album
        // folder into the target keeps the folder's own name and its nested subfolder.
        Robolectric.buildActivity(RecoverVideoActivity.class).get().copyRecursively(album.getPath(), target.getPath());
        assertEquals(7, new File(target, "album/x.mp4").length());
        assertEquals(5, new File(target, "album/sub/y.mp4").length());

        Robolectric.buildActivity(RecoverAudioActivity.class).get().copyRecursive(album.getPath(), new File(target, "audio").getPath());
        assertEquals(5, new File(target, "audio/album/sub/y.mp4").length());

        File cached = storageFile("cache/IMG.0", 3);
        // A cached file named IMG.0 arrives in the target as IMG.png, with its 3 bytes intact.
        Robolectric.buildActivity(ImageSliderActivity.class).get().copyFiles(cached.getPath(), target.getPath());
        assertEquals(3, new File(target, "IMG.png").length());
    }
}
