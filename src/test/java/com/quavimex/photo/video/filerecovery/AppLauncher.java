/*
 * Follows the app screen by screen. Each started intent is built into an activity, that activity's
 * visible texts are printed, and the looper is stepped until the screen starts another activity, a
 * dialog shows, or the step budget runs out. A showing dialog is printed and ends the run, and so
 * does a screen that starts nothing.
 */
package com.quavimex.photo.video.filerecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ConfigServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher entry under Robolectric, with ConfigServer serving the JSON
 * file that -Dconfig names, and prints each screen it reaches: activity and visible texts.
 * Not part of the test suite: run it with -Dtest=AppLauncher (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without -Dconfig, the file is config.json in the working folder.
        ConfigServer server = new ConfigServer(app.getString(R.string.json_link), new File(System.getProperty("config", "config.json")));
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                // setup takes the activity through create, start and resume before its texts are
                // read.
                Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                print("screen " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                intent = null;
                // Each screen gets at most 40 steps of 100 ms, 4 s of looper time, and the loop
                // leaves early once an intent appears.
                for (int step = 0; step < 40 && intent == null; step++) {
                    // The real sleep lets work on other threads, such as the config fetch, move on
                    // while the looper clock is advanced.
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) {
                        print("dialog on " + screen.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                        return;
                    }
                    intent = shadowOf(screen).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) return;
        // Buttons are TextViews, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
