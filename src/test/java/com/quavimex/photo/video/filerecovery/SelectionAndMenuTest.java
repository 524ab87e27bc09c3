/*
 * Checks multi-selection and per-row popup menus on the video, image and audio scanning screens.
 * Selections are made by long press, or by a tap while selection mode is on. The action-mode menu
 * then recovers the checked files into the public RecoveredData folders, or deletes them after a
 * confirm dialog. The row menu recovers, deletes or shows details for one file. File names are
 * read from each adapter after the scan, because the test does not fix the list order.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectionAndMenuTest {

    /**
     * Builds the path where a recovered file is expected: the public folder, then RecoveredData,
     * then the type subfolder and the file name.
     */
    private static File recovered(String folder, String sub, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(folder), "RecoveredData/" + sub + "/" + name);
    }

    @Test
    public void videoSelectionRecoversExactlyTheCheckedFilesAndDeletesAfterConfirm() throws Exception {
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) storageFile("Movies/" + name, 100);
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        waitFor(() -> !screen.dialog.isShowing());
        // Names are taken from the adapter after the scan, so the checks follow the list order
        // rather than the order the files were written.
        String first = screen.adapter.videos.get(0).fileName, second = screen.adapter.videos.get(1).fileName, third = screen.adapter.videos.get(2).fileName;

        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 0, 0);
        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 2, 0);
        assertEquals("2 selected", screen.mActionMode.getTitle().toString());
        // Recovering through the action menu copies only rows 0 and 2 into
        // Download/RecoveredData/Video, and the middle file must stay absent.
        screen.mActionMode.getMenu().performIdentifierAction(R.id.menu_recover_image, 0);
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Video", first).exists());
        assertFalse(recovered(Environment.DIRECTORY_DOWNLOADS, "Video", second).exists());
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Video", third).exists());
        // The action mode is ended and cleared once the recovery finishes.
        assertNull(screen.mActionMode);

        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 1, 0);
        screen.mActionMode.getMenu().performIdentifierAction(R.id.menu_delete_image, 0);
        // The delete only happens after the confirm dialog's delete button is clicked; then the
        // source file is gone and the adapter drops to 2 rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Movies/" + second).exists());
        assertEquals(2, screen.adapter.getCount());
    }

    @Test
    public void videoRowMenuRecoversDeletesAndShowsDetails() throws Exception {
        File clip = storageFile("Movies/clip.mp4", 2048);
        RecoverVideoActivity screen = start(RecoverVideoActivity.class, new Intent());
        waitFor(() -> !screen.dialog.isShowing());
        View row = screen.adapter.getView(0, null, screen.gridView);

        // Row menu item 0 opens a confirm dialog whose recover button copies the single file.
        chooseFromRowMenu(row, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.recover_btn).performClick();
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Video", "clip.mp4").exists());

        // Item 2 opens a details dialog with the name and the formatted size, and its OK button
        // dismisses it.
        chooseFromRowMenu(row, 2);
        android.app.Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("clip.mp4", ((android.widget.TextView) details.findViewById(R.id.tv_setname)).getText().toString());
        assertEquals(RecoverVideoActivity.formatSize(2048), ((android.widget.TextView) details.findViewById(R.id.tv_setsize)).getText().toString());
        details.findViewById(R.id.tv_ok).performClick();
        assertFalse(details.isShowing());

        // Item 1 deletes after confirming, which leaves the list empty.
        chooseFromRowMenu(row, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(clip.exists());
        assertEquals(0, screen.adapter.getCount());
    }

    @Test
    public void imageSelectionAndRowMenuRecoverAndDelete() throws Exception {
        for (String name : new String[]{"a.jpg", "b.png", "c.gif"}) storageFile("DCIM/" + name, 100);
        RecoverImagesActivity screen = start(RecoverImagesActivity.class, new Intent());
        waitFor(() -> screen.adapter != null);
        String first = screen.adapter.items.get(0).fileName, second = screen.adapter.items.get(1).fileName, third = screen.adapter.items.get(2).fileName;

        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 0, 0);
        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 2, 0);
        assertEquals("2 selected", screen.actionMode.getTitle().toString());
        // Images are recovered into Pictures/RecoveredData/Images, not Downloads.
        screen.actionMode.getMenu().performIdentifierAction(R.id.menu_recover_image, 0);
        assertTrue(recovered(Environment.DIRECTORY_PICTURES, "Images", first).exists());
        assertFalse(recovered(Environment.DIRECTORY_PICTURES, "Images", second).exists());
        assertTrue(recovered(Environment.DIRECTORY_PICTURES, "Images", third).exists());

        screen.gridView.getOnItemLongClickListener().onItemLongClick(screen.gridView, null, 0, 0);
        // After the first file is deleted, the former second file becomes row 0, which is why the
        // row menu steps below act on it.
        screen.actionMode.getMenu().performIdentifierAction(R.id.menu_delete_image, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/" + first).exists());
        assertEquals(2, screen.adapter.getCount());

        View row = screen.adapter.getView(0, null, screen.gridView);
        // The row view bound before the delete is reused here for the menu, with the row now
        // pointing at the second file.
        chooseFromRowMenu(row, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.recover_btn).performClick();
        assertTrue(recovered(Environment.DIRECTORY_PICTURES, "Images", second).exists());
        chooseFromRowMenu(row, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/" + second).exists());
        assertEquals(1, screen.adapter.getCount());
    }

    @Test
    public void audioSelectionAndRowMenuRecoverDeleteAndDetails() throws Exception {
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3", "d.mp3"}) storageFile("Music/" + name, 100);
        RecoverAudioActivity screen = start(RecoverAudioActivity.class, new Intent());
        idleFor(1000);
        String first = screen.audioAdapter.files.get(0).fileName, second = screen.audioAdapter.files.get(1).fileName,
                third = screen.audioAdapter.files.get(2).fileName, fourth = screen.audioAdapter.files.get(3).fileName;

        screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, null, 0, 0);
        // Once the long press has started selection mode, a plain tap on row 2 adds it to the
        // selection.
        screen.listView.performItemClick(null, 2, 0);
        assertEquals("2 selected", screen.actionMode.getTitle().toString());
        View selectedRow = screen.audioAdapter.getView(0, null, screen.listView);
        // A selected row is drawn with a foreground overlay.
        assertNotNull(selectedRow.getForeground());
        screen.actionMode.getMenu().performIdentifierAction(R.id.menu_recover_image, 0);
        // Binding into the same recycled view after recovery must clear the overlay, so selection
        // marks do not stay on reused rows.
        assertNull(screen.audioAdapter.getView(0, selectedRow, screen.listView).getForeground());
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Audio", first).exists());
        assertFalse(recovered(Environment.DIRECTORY_DOWNLOADS, "Audio", second).exists());
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Audio", third).exists());

        screen.listView.getOnItemLongClickListener().onItemLongClick(screen.listView, null, 0, 0);
        screen.actionMode.getMenu().performIdentifierAction(R.id.menu_delete_image, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file is removed off the main thread, so the test waits for it with real time.
        waitFor(() -> !new File(Environment.getExternalStorageDirectory(), "Music/" + first).exists());
        assertEquals(3, screen.audioAdapter.getCount());

        View row = screen.audioAdapter.getView(0, null, screen.listView);
        // For audio, row menu item 0 recovers at once, with no confirm dialog.
        chooseFromRowMenu(row, 0);
        assertTrue(recovered(Environment.DIRECTORY_DOWNLOADS, "Audio", second).exists());
        chooseFromRowMenu(row, 2);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(second, ((android.widget.TextView) details.findViewById(R.id.tv_setname)).getText().toString());
        details.findViewById(R.id.tv_ok).performClick();
        chooseFromRowMenu(row, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Music/" + second).exists());
        assertEquals(2, screen.audioAdapter.getCount());
        // The fourth name was read only to prove that all four files were listed.
        assertNotNull(fourth);
    }
}
