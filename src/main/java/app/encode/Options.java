/*
 * Holds option values keyed by Option, where equal keys mean the same option, and doubles as a
 * Glide cache Key. get falls back to an option's default when nothing is stored, and
 * updateDiskCacheKey hands each stored pair to that option's Updater to feed the digest.
 */
package app.encode;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Values stored by {@link Option}; an option without a stored value yields its default value.
 */
@SuppressWarnings("rawtypes")
public final class Options implements Key {
    public final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater updater = option.updater;
            // Key bytes are computed once and kept on the shared Option; two threads racing here
            // only compute equal bytes.
            if (option.cachedBytes == null) {
                option.cachedBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.cachedBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // The index check, not a null test, decides presence, so an option stored with null
        // returns null rather than its default.
        return (T) (values.indexOfKey(option) >= 0 ? values.getOrDefault(option, null) : option.value);
    }

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
