/*
 * Robolectric tests of helper parts: ByteBufferGifEncoder in its ByteBuffer and GIF modes, Options
 * defaults, copying, equality and cache-key digests, and RecoveredFile's trip through an Intent
 * parcel. gifResource decodes the fixed GIF bytes into a GifDrawable resource, so encoder results
 * can be compared byte for byte with that same array.
 */
package com.quavimex.photo.video.filerecovery;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.LifecycleListener;

import app.encode.Option;
import app.encode.Options;
import encoder.ByteBufferGifEncoder;
import recovery.RecoveredFile;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /** A 1x1 GIF. */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, (byte) 0xff,
            (byte) 0xff, 0, 0, 0, 0x21, (byte) 0xf9, 4, 1, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private static Resource<GifDrawable> gifResource() {
        // The decoder takes its bitmaps from Glide's shared pool for the test application.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool()));
        decoder.read(GIF);
        return new SimpleResource<>(new GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void byteBufferModeWritesTheBufferAndReportsAFailedWrite() throws Exception {
        File out = tmp.newFile();
        // Mode 2 writes exactly the buffer's three bytes and returns true.
        assertTrue(new ByteBufferGifEncoder(2).encode(ByteBuffer.wrap(new byte[]{1, 2, 3}), out, new Options()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(out.toPath()));
        // The parent folder does not exist, and the failure comes back as false rather than as an
        // exception.
        assertFalse(new ByteBufferGifEncoder(2).encode(ByteBuffer.wrap(new byte[]{1}), new File(tmp.getRoot(), "missing/out"), new Options()));
    }

    @Test
    public void gifModesWriteTranscodeReportSourceAndStartListeners() throws Exception {
        ByteBufferGifEncoder encoder = new ByteBufferGifEncoder(0);
        File out = tmp.newFile();
        assertTrue(encoder.encode(gifResource(), out, new Options()));
        // The written file, and the transcoded array on the next line, both equal GIF byte for
        // byte.
        assertArrayEquals(GIF, Files.readAllBytes(out.toPath()));
        assertArrayEquals(GIF, encoder.transcode(gifResource(), new Options()).get());
        assertEquals(EncodeStrategy.SOURCE, encoder.getEncoder(new Options()));
        boolean[] started = {false};
        encoder.addListener(new LifecycleListener() {
            @Override public void onStart() { started[0] = true; }
            @Override public void onStop() { }
            @Override public void onDestroy() { }
        });
        // onStart runs inside addListener, before addListener returns.
        assertTrue(started[0]);
    }

    @Test
    public void optionsGiveDefaultsStoredValuesAndTakeAll() {
        Option<Integer> size = Option.of("size", 7);
        Options options = new Options();
        // With no stored value, get yields the option's default.
        assertEquals(Integer.valueOf(7), options.get(size));
        options.values.put(size, 9);
        assertEquals(Integer.valueOf(9), options.get(size));

        Options copy = new Options();
        copy.putAll(options);
        assertEquals(options, copy);
        // The lookup made with default 1 still finds 9, so keys with the same name match whatever
        // their defaults.
        assertEquals(Integer.valueOf(9), copy.get(Option.of("size", 1)));
        copy.values.put(size, 10);
        // Changing the copy leaves the original at 9, so putAll copied the entries into a separate
        // map.
        assertNotEquals(options, copy);
    }

    @Test
    public void digestTakesWhatEachUpdaterFeeds() throws Exception {
        Option<String> fed = new Option<>("fed", "d", (key, value, digest) -> {
            digest.update(key);
            digest.update(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        Options first = new Options();
        first.values.put(fed, "x");
        first.values.put(Option.of("silent", 1), 2);
        Options second = new Options();
        second.values.put(fed, "x");
        second.values.put(Option.of("silent", 1), 3);
        // The two differ only in an option made by Option.of, which adds nothing to the digest, so
        // the digests match.
        assertArrayEquals(digestOf(first), digestOf(second));
        second.values.put(fed, "y");
        assertFalse(java.util.Arrays.equals(digestOf(first), digestOf(second)));

        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("fed".getBytes("UTF-8"));
        expected.update("x".getBytes("UTF-8"));
        // The expected digest is SHA-256 over "fed" then "x" in UTF-8, showing that the updater
        // gets the key as UTF-8 bytes and nothing else is added.
        assertArrayEquals(expected.digest(), digestOf(first));
    }

    private static byte[] digestOf(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void recoveredFileTravelsInAnIntent() {
        RecoveredFile sent = new RecoveredFile("a.jpg", "01/02/2026", 42, "/x/a.jpg", false);
        Intent intent = new Intent().putExtra("file", (android.os.Parcelable) sent);
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, the unparceled Intent cannot find RecoveredFile.
        back.setExtrasClassLoader(RecoveredFile.class.getClassLoader());
        RecoveredFile got = back.getParcelableExtra("file");
        // A distinct object shows the value was rebuilt from the parcel rather than passed by
        // reference.
        assertNotSame(sent, got);
        assertEquals(sent.fileName, got.fileName);
        assertEquals(sent.date, got.date);
        assertEquals(sent.filePath, got.filePath);
        assertEquals(sent.size, got.size);
    }
}
