/*
 * One local video whose public fields LocalVideoLoader fills with path, duration and album, read
 * back through three getters.
 */
package com.norbevik.norbevik.bean;

/**
 * Plain holder for a video on the device, with public fields and no validation; duration in ms.
 */
public class VideoBean {
    public String filePath;
    public String displayName;
    public String album;
    public long duration;

    public String getPath() {
        return filePath;
    }

    public String getAlbum() {
        return album;
    }

    public long getDuration() {
        return duration;
    }
}
