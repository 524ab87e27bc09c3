package app.encode;

import k1.u_2;

/**
 * An {@link Encoder} for resources.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<u_2<T>> {
    /**
     * Options may hold no entries; lookups then yield each option's default.
     */
    com.bumptech.glide.load.c_2 getEncoder(Options options);
}
