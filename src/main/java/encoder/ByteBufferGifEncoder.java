/*
 * Turns the bytes behind a GIF resource into either a byte-array resource (transcode) or a file on
 * disk (encode), with ByteBufferFiles doing the write. The mode fixed at construction decides what
 * encode expects. Mode 2 expects a raw ByteBuffer, and any other mode expects a Resource holding a
 * GifDrawable. Both paths read the drawable's buffer through a read-only view, so the drawable's
 * own buffer position is left alone. The strategy, lifecycle and listener methods keep no state:
 * getEncoder answers SOURCE and addListener starts a listener at once.
 */
package encoder;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import app.encode.Encoder;
import app.encode.Options;
import app.encode.ResourceEncoder;
import manager.ResourceCallback;
import manager.ResourceListener;
import transcode.ResourceTranscoder;
import util.ByteBufferFiles;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferGifEncoder implements Encoder, ResourceEncoder, ResourceTranscoder, ResourceListener, ResourceCallback, Lifecycle {
    // 2 writes a plain ByteBuffer, anything else writes the data of a GIF resource
    public final int mode;

    public ByteBufferGifEncoder(int mode) {
        this.mode = mode;
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> input, Options options) {
        // The view shares content with the drawable's buffer but has its own position and limit,
        // so the rewind below does not move the drawable's buffer.
        ByteBuffer byteBuffer = input.get().getBuffer().asReadOnlyBuffer();
        ByteBufferFiles.ArrayView wrap = !byteBuffer.isReadOnly() && byteBuffer.hasArray() ? new ByteBufferFiles.ArrayView(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit()) : null;
        byte[] array;
        // A read-only view never passes !isReadOnly(), so wrap is null here and this copy branch
        // is the one that runs.
        if (wrap == null || wrap.offset != 0 || wrap.limit != wrap.array.length) {
            ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            // The array is sized to the limit and filled after rewinding to position 0, so the
            // whole range up to the limit is copied whatever position the view had. For a limit of
            // 1024, 1024 bytes are copied starting at index 0.
            byte[] data = new byte[asReadOnlyBuffer.limit()];
            ((Buffer) asReadOnlyBuffer).position(0);
            asReadOnlyBuffer.get(data);
            array = data;
        } else {
            array = byteBuffer.array();
        }
        return new BytesResource(array);
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        switch (this.mode) {
            case 2:
                // Mode 2 casts the object to ByteBuffer, so anything else throws
                // ClassCastException; write failures return false instead of throwing.
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                try {
                    ByteBufferFiles.write(byteBuffer, file);
                    return true;
                } catch (IOException e) {
                    // Logs only when debug logging is enabled for the tag.
                    if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    return false;
                }
            default:
                // obj must be a Resource wrapping GifDrawable; any other type throws
                // ClassCastException.
                GifDrawable gifData = (GifDrawable) ((Resource) obj).get();
                try {
                    // Writing through a read-only view keeps the drawable's own buffer position
                    // where it was.
                    ByteBufferFiles.write(gifData.getBuffer().asReadOnlyBuffer(), file);
                    return true;
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", Log.WARN)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                    return false;
                }
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public EncodeStrategy getEncoder(Options options) {
        // SOURCE tells the caller that this encoder writes the original data rather than a
        // transformed result.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // The listener is started on registration and no list is kept, so removeListener has
        // nothing to undo.
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }
}
