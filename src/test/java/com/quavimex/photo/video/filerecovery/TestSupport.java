/*
 * Gives the Robolectric screen tests their shared steps. These cover waiting on the main looper
 * (either in real time for background threads or in looper time for delayed posts), writing
 * zero-filled files of a chosen size, starting activities, reading the next started intent, and
 * picking items from a row's popup menu.
 */
package com.quavimex.photo.video.filerecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; background work gets real time. */
    static void waitFor(BooleanSupplier condition) {
        // Real time, not looper time, bounds the wait, since background threads advance only with
        // real time; after 15 seconds the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs whatever the background threads have posted so far before checking the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A short real sleep gives background threads time to run between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock, so posts delayed by up to this many milliseconds run
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Writes a file of the given size under external storage. */
    static File storageFile(String path, int size) throws IOException {
        return fileIn(Environment.getExternalStorageDirectory(), path, size);
    }

    /** Writes a file of the given size under a public folder such as Pictures. */
    static File publicFile(String folder, String path, int size) throws IOException {
        return fileIn(Environment.getExternalStoragePublicDirectory(folder), path, size);
    }

    static File fileIn(File dir, String path, int size) throws IOException {
        File file = new File(dir, path);
        // Missing parent folders are created first, so deep paths can be written in one call.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is zeros; only the size matters to the screens under test.
            out.write(new byte[size]);
        }
        return file;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start, resume and becoming visible, so its
        // views and listeners exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        // Takes the next intent started by the activity off the queue, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the more icon of a row, then the popup menu's item at the index. */
    static void chooseFromRowMenu(android.view.View row, int index) {
        row.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is expected to be a ListView. The item is clicked with the index as
        // both its position and its id.
        ListView items = (ListView) popup.getContentView();
        items.performItemClick(null, index, index);
    }
}
