/*
 * Copies one file's bytes to a target path in 8 KB chunks, making missing parent folders first;
 * the result of mkdirs is not checked, so if it fails, opening the target throws instead.
 */
package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file. Missing folders above the target are made first.
 */
public final class FileCopier {

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Both streams close on normal return or on exception, and an existing target is truncated
        // and overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
