/*
 * Plain string constants; both start with a slash and hold no storage root themselves.
 */
package com.quavimex.photo.video.filerecovery;

/**
 * The two folders under external storage that the audio scan starts from.
 */
public class Common {
    public static final String MEDIA_DIRECTORY = "/Music";
    public static final String SDCARD_DIRECTORY = "/Recordings";
}
