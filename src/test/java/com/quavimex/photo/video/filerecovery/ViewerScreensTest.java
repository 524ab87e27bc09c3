/*
 * Covers the viewer screens that open one file from its path in the "data" extra, along with the
 * two image sliders. Each viewer's share button must send the file through a chooser as a content
 * URI, and resolving that URI must give back the file's name and length. Recover buttons must copy
 * the shown file into the public RecoveredData folders, and back buttons must finish the screen.
 * The slider tests check the page shown first and which page recover and delete act on.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Environment;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.quavimex.photo.video.filerecovery.Activity.ImageSliderActivity;
import com.quavimex.photo.video.filerecovery.Activity.ImageviewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdImageViewActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoverdVideoplayActivity;
import com.quavimex.photo.video.filerecovery.Activity.RecoveredImagesSliderActivity;
import com.quavimex.photo.video.filerecovery.Activity.VideoPlayActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {

    /**
     * As on a device, the public folders lie inside external storage, the share provider's root,
     * and the provider reads its roots again for this test's folders.
     */
    @Before
    public void publicFoldersInsideExternalStorage() throws Exception {
        // Public folders then resolve beneath the external storage root, where the share provider
        // can map them to content URIs.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its configured roots in this static cache. Clearing it makes the next
        // share read the roots again against the folders set above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static Intent withData(Class<?> screen, File file) {
        // The component is named by package and class name, and the file's path goes in the "data"
        // extra that each viewer reads.
        return new Intent().setClassName("com.quavimex.photo.video.filerecovery", screen.getName()).putExtra("data", file.getPath());
    }

    /** Share sends the file in an ACTION_SEND chooser, as a content URI that the receiver may read. */
    private static void assertShares(Activity screen, int shareId, File file) throws Exception {
        screen.findViewById(shareId).performClick();
        // The share is expected as a chooser wrapping the ACTION_SEND intent.
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI through the content resolver shows the provider maps it back to the
        // same file: the display name and the size must match it.
        try (Cursor shared = screen.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(file.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private static void assertBackCloses(Activity screen) {
        // Every viewer uses the same imgBack id for its back button.
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recoveredImageViewRecoversSharesAndGoesBack() throws Exception {
        File image = storageFile("DCIM/photo.jpg", 64);
        RecoverdImageViewActivity screen = start(RecoverdImageViewActivity.class, withData(RecoverdImageViewActivity.class, image));
        screen.recoverButton.performClick();
        // Recovering an image copies it into Pictures/RecoveredData/Images and keeps its file
        // name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RecoveredData/Images/photo.jpg").exists());
        assertShares(screen, R.id.fab_delete, image);
        assertBackCloses(screen);
    }

    @Test
    public void recoveredVideoViewPlaysRecoversSharesAndGoesBack() throws Exception {
        File video = storageFile("Movies/clip.mp4", 64);
        RecoverdVideoplayActivity screen = start(RecoverdVideoplayActivity.class, withData(RecoverdVideoplayActivity.class, video));
        // The video view is handed the plain file path as its URI string.
        assertEquals(video.getPath(), shadowOf((VideoView) screen.findViewById(R.id.videoView1)).getVideoURIString());
        screen.recover.performClick();
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "RecoveredData/Video/clip.mp4").exists());
        assertShares(screen, R.id.fab_delete, video);
        assertBackCloses(screen);
    }

    @Test
    public void imageviewAndVideoPlayShareAndGoBack() throws Exception {
        File image = publicFile(Environment.DIRECTORY_PICTURES, "RecoveredData/Images/photo.jpg", 64);
        ImageviewActivity imageScreen = start(ImageviewActivity.class, withData(ImageviewActivity.class, image));
        assertShares(imageScreen, R.id.videoshare, image);
        assertBackCloses(imageScreen);

        File video = publicFile(Environment.DIRECTORY_DOWNLOADS, "RecoveredData/Video/clip.mp4", 64);
        VideoPlayActivity videoScreen = start(VideoPlayActivity.class, withData(VideoPlayActivity.class, video));
        assertEquals(video.getPath(), shadowOf((VideoView) videoScreen.findViewById(R.id.videoView1)).getVideoURIString());
        assertShares(videoScreen, R.id.videoshare, video);
        assertBackCloses(videoScreen);
    }

    @Test
    public void imageSliderRecoversAndDeletesThePageShown() throws Exception {
        storageFile("DCIM/a.jpg", 10);
        storageFile("DCIM/b.jpg", 10);
        RecoverImagesActivity list = start(RecoverImagesActivity.class, new Intent());
        waitFor(() -> list.adapter != null);
        // The slider has no list of its own in its intent: it reads the static recoveredImages
        // list that the scanning screen fills, so the scan must finish first.
        String second = RecoverImagesActivity.recoveredImages.get(1).fileName;

        // The "position" extra selects the page shown first.
        ImageSliderActivity slider = start(ImageSliderActivity.class, new Intent().putExtra("position", 1));
        assertEquals(1, slider.viewPager.getCurrentItem());
        slider.recoverButton.performClick();
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "RecoveredData/Images/" + second).exists());
        // After the slider moves to page 0, recover and delete act on that page's file, so its
        // name is read again here.
        slider.viewPager.setCurrentItem(0);
        String first = RecoverImagesActivity.recoveredImages.get(0).fileName;
        slider.deleteButton.performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/" + first).exists());
        // Deleting removes the file from DCIM and drops its page, which leaves one page.
        assertEquals(1, slider.sliderAdapter.getCount());
    }

    @Test
    public void recoveredImagesSliderPagesThroughGivenPaths() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add("/x/1.jpg");
        paths.add("/x/2.jpg");
        paths.add("/x/3.jpg");
        RecoveredImagesSliderActivity slider = start(RecoveredImagesSliderActivity.class,
                new Intent().putStringArrayListExtra("data", paths).putExtra("pos", 2));
        ViewPager pager = slider.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Moving the pager updates currentPageSelected.
        assertEquals(0, slider.currentPageSelected);
    }
}
