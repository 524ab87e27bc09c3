/*
 * Robolectric tests of the month filters on the video and audio screens: files get set ages
 * through lastModified, the screen scans them, then each filter menu item is clicked and the size
 * of the adapter it installs is checked. Ages of 10, 45, 75 and 100 days give 1, 2, 3 and 4 files,
 * and a 29-day file passes the one-month filter while a 30-day file does not.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import java.io.File;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFilterTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /** One file each 10, 45, 75 and 100 days old. */
    private static void agedFiles(String folder, String ext) throws Exception {
        long now = System.currentTimeMillis();
        for (int days : new int[]{10, 45, 75, 100}) {
            // DAY is a long, so days * DAY is computed as a long; 100 days is 8,640,000,000 ms,
            // beyond the int range.
            storageFile(folder + "/f" + days + ext, 10).setLastModified(now - days * DAY);
        }
    }

    private static int countAfter(android.app.Activity screen, AdapterView<?> list, int menuId) {
        // Each filter installs a new adapter, so a change in adapter identity signals that the
        // rebuild is done.
        Adapter before = list.getAdapter();
        shadowOf(screen).clickMenuItem(menuId);
        waitFor(() -> list.getAdapter() != before);
        return list.getAdapter().getCount();
    }

    @Test
    public void videoMonthFiltersRebuildTheGridFromTheScan() throws Exception {
        agedFiles("Movies", ".mp4");
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        // The scan dialog closing marks the end of loading.
        waitFor(() -> !screen.dialog.isShowing());
        // Oldest first, so the scan's row 0 is never the newest file that the filter keeps.
        RecoverVideoActivity.recoveredVideos.sort(Comparator.comparingLong(f -> new File(f.filePath).lastModified()));
        assertEquals(1, countAfter(screen, screen.gridView, R.id.onemonth));
        // viewerOpenCount is static and clickCount belongs to the screen; both are zeroed so the
        // outcome of the click does not depend on earlier runs.
        SplashActivity.viewerOpenCount = 0;
        screen.clickCount = 0;
        screen.gridView.performItemClick(null, 0, 0);
        // After the one-month filter only f10.mp4 is left, so row 0 must open it.
        assertTrue(nextStarted(screen).getStringExtra("data").endsWith("f10.mp4"));
        assertEquals(2, countAfter(screen, screen.gridView, R.id.twomonth));
        assertEquals(3, countAfter(screen, screen.gridView, R.id.threemonth));
        assertEquals(4, countAfter(screen, screen.gridView, R.id.all));
    }

    @Test
    public void audioMonthFiltersRebuildTheListFromTheScan() throws Exception {
        agedFiles("Music", ".mp3");
        RecoverAudioActivity screen = start(RecoverAudioActivity.class, new Intent());
        // No dialog is awaited here; the audio scan is given a fixed second of looper time
        // instead.
        idleFor(1000);
        assertEquals(1, countAfter(screen, screen.listView, R.id.onemonth));
        assertEquals(2, countAfter(screen, screen.listView, R.id.twomonth));
        assertEquals(3, countAfter(screen, screen.listView, R.id.threemonth));
        assertEquals(4, countAfter(screen, screen.listView, R.id.all));
    }

    @Test
    public void cutoffDayItselfIsLeftOut() throws Exception {
        long now = System.currentTimeMillis();
        storageFile("Movies/day29.mp4", 10).setLastModified(now - 29 * DAY);
        storageFile("Movies/day30.mp4", 10).setLastModified(now - 30 * DAY);
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        waitFor(() -> !screen.dialog.isShowing());
        assertEquals(1, countAfter(screen, screen.gridView, R.id.onemonth));
        // adapter.videos is the filtered list the grid now shows.
        assertEquals("day29.mp4", screen.adapter.videos.get(0).fileName);
    }
}
