/*
 * Writes a whole ByteBuffer to a file through a FileChannel and syncs it before closing; ArrayView
 * is a plain holder that pairs an array with an offset and a limit.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes ByteBuffers to files.
 */
public final class ByteBufferFiles {
    /**
     * Writes the bytes from position 0 to the limit, replacing what the file held. The buffer's
     * position is back at 0 afterwards.
     */
    public static void write(ByteBuffer buffer, File file) throws IOException {
        ((Buffer) buffer).position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            // Truncation drops leftover bytes from a longer earlier file; "rw" creates a missing
            // file but not missing folders.
            raf.setLength(0);
            while (buffer.hasRemaining()) {
                // A single channel write may take only part of the buffer, so the call repeats
                // until position reaches the limit.
                channel.write(buffer);
            }
            channel.force(false);
        } finally {
            ((Buffer) buffer).position(0);
        }
    }

    /** The backing array of a buffer with the part of it that holds data. */
    public static final class ArrayView {
        public final byte[] array;
        public final int offset;
        public final int limit;

        public ArrayView(byte[] array, int offset, int limit) {
            this.array = array;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
