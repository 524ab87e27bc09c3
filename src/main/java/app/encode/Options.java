package app.encode;

import java.security.MessageDigest;

import e2.b_2;
import o.a_2;

/**
 * Values stored by {@link Option}; an option without a stored value yields its default value.
 */
@SuppressWarnings("rawtypes")
public final class Options implements DigestUpdatable {
    public final a_2<Option<?>, Object> values = new b_2<>();

    /**
     * Each stored option passes its key bytes and stored value to its own updater; options made
     * with of() contribute nothing.
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.d; i++) {
            Option<?> option = (Option<?>) values.h(i);
            Object value = values.l(i);
            Option.Updater updater = option.updater;
            // Bytes are computed once and kept on the shared Option for later digests; concurrent
            // callers at worst compute the same bytes twice.
            if (option.cachedBytes == null) {
                option.cachedBytes = option.key.getBytes(DigestUpdatable.CHARSET);
            }
            updater.update(option.cachedBytes, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return (T) (values.e(option) >= 0 ? values.getOrDefault(option, null) : option.value);
    }

    public void putAll(Options other) {
        values.i(other.values);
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
