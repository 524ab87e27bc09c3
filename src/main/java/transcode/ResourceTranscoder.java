/*
 * Implementations receive a GIF drawable resource with app.encode Options and must return a Glide
 * Resource of byte[].
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.encode.Options;

/**
 * Turns a GIF resource into a resource of its bytes.
 */
public interface ResourceTranscoder {
    Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options);
}
