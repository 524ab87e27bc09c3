package app.encode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that can add its content to a digest.
 */
public interface DigestUpdatable {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
