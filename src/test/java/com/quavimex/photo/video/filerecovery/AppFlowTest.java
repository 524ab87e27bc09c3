/*
 * Robolectric tests of the launch path: the splash screen reading a config that ConfigServer
 * serves from a temporary file, the start screen's permission, privacy and exit handling, and
 * Home's four buttons. Each test reads the intent a screen started through nextStarted and
 * advances delayed steps with idleFor.
 */
package com.quavimex.photo.video.filerecovery;

import static com.quavimex.photo.video.filerecovery.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.quavimex.photo.video.filerecovery.Activity.HomeActivity;
import com.quavimex.photo.video.filerecovery.Activity.SplashActivity;

import app.config.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * Holds each test's config file and is removed after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer server;

    @After
    public void stopServer() {
        // updateFlag is static, so it is reset here to keep one test's value out of the next test.
        if (server != null) server.stop();
        SplashActivity.updateFlag = "off";
    }

    private SplashActivity splashWith(String json) throws Exception {
        File config = tmp.newFile("config.json");
        Files.write(config.toPath(), json.getBytes("UTF-8"));
        // The server is bound to the address the app reads from its json_link string, and it
        // serves the given file.
        server = new ConfigServer(RuntimeEnvironment.getApplication().getString(R.string.json_link), config);
        return start(SplashActivity.class, new Intent());
    }

    @Test
    public void splashWithUpdateOffOpensStartScreen() throws Exception {
        SplashActivity splash = splashWith("{\"adNetwork\":\"none\",\"updateFlag\":\"off\"}");
        // adNetwork turning to "none" shows that the config was read; 1500 ms of looper time then
        // lets the delayed step open the start screen.
        waitFor(() -> "none".equals(SplashActivity.adNetwork));
        idleFor(1500);
        assertEquals(startActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashWithUpdateOnShowsUpdateDialog() throws Exception {
        SplashActivity splash = splashWith("{\"updateFlag\":\"on\",\"updateUrl\":\"u\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is not cancelable, so back alone cannot skip the update.
        assertFalse(shadowOf(dialog).isCancelable());
        ((Button) dialog.findViewById(R.id.btn_update)).performClick();
        Intent store = nextStarted(splash);
        // The update button opens the store entry built from this app's package name.
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
    }

    @Test
    public void splashTakesOnlyLowercaseOnAsUpdate() throws Exception {
        SplashActivity splash = splashWith("{\"updateFlag\":\"ON\"}");
        // The stored flag is "ON", yet no dialog appears and the usual path follows, so only the
        // exact value "on" triggers the update.
        waitFor(() -> "ON".equals(SplashActivity.updateFlag));
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(1500);
        assertEquals(startActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashProceedsWhenConfigCannotBeHad() {
        // No server is started here, so the config fetch fails; the poll idles 1.5 s on every pass
        // until a next screen is queued.
        SplashActivity splash = start(SplashActivity.class, new Intent());
        waitFor(() -> {
            idleFor(1500);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(startActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void startWithPermissionsShowsProgressThenHome() {
        // Both storage permissions are granted, so the click takes the progress path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startActivity screen = start(startActivity.class, new Intent());
        screen.cvStart.performClick();
        // The dialog shows at once, closes after the delay, and Home is started, matching what
        // NextScreenRunnable does for the start screen.
        assertTrue(screen.progressDialog.isShowing());
        idleFor(1500);
        assertFalse(screen.progressDialog.isShowing());
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void startWithoutPermissionsRequestsThem() {
        startActivity screen = start(startActivity.class, new Intent());
        screen.cvStart.performClick();
        assertFalse(screen.progressDialog.isShowing());
        // Without grants, the click asks for both permissions under request code 100 and shows no
        // progress.
        assertEquals(100, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startPrivacyOpensAddressAndBackAsksBeforeExit() {
        startActivity screen = start(startActivity.class, new Intent());
        screen.privacyPolicy.performClick();
        Intent privacy = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://google.com", privacy.getDataString());

        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // dia_close only closes the dialog, while cancle_btn finishes the screen.
        exit.findViewById(R.id.dia_close).performClick();
        assertFalse(exit.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheFourScreens() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Parallel arrays: clicking buttons[i] must start screens[i].
        int[] buttons = {R.id.re_image, R.id.re_video, R.id.re_audio, R.id.re_all};
        Class<?>[] screens = {RecoverImagesActivity.class, RecoverVideoActivity.class, RecoverAudioActivity.class,
                com.quavimex.photo.video.filerecovery.Activity.RecoverdDataActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }
}
