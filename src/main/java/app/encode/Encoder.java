package app.encode;

import java.io.File;

/**
 * Writes data to a file, using the given options.
 *
 * @param <T> The type of the data to write.
 */
public interface Encoder<T> {

    /**
     * Options may hold no entries; reading through Options.get then yields each option's default.
     */
    boolean encode(T data, File file, Options options);
}
