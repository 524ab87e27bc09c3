package app.encode;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A named option with a default value. Two options are equal when their keys are equal.
 *
 * @param <T> The type of the option's value.
 */
public final class Option<T> {
    public final T value;
    public final String key;
    // Key encoded as bytes, filled in on first use.
    public volatile byte[] cachedBytes;
    public final Option.Updater<T> updater;
    /**
     * Shared updater for options made with of(): their values add nothing to the digest, so option
     * sets that differ only in such values digest the same.
     */
    public static final Option.Updater<Object> EMPTY_UPDATER = new Option.Updater<Object>() {
        @Override
        public void update(
                byte[] keyBytes,
                Object value,
                MessageDigest messageDigest) {
            // Adds nothing to the digest.
        }
    };

    /**
     * Throws on a null or empty key or a null updater; the value may be null.
     */
    public Option(String key, T value, Option.Updater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = Objects.requireNonNull(updater, "Argument must not be null");
        }
    }

    public static <T> Option<T> of(String key, T value) {
        // The raw constructor lets the single Object updater serve any T.
        return new Option(key, value, EMPTY_UPDATER);
    }

    /**
     * Defaults and updaters are not compared, so options sharing a key replace each other as map
     * keys.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    /**
     * Adds an option's key bytes and value to a digest.
     *
     * @param <T> The type of the option's value.
     */
    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
