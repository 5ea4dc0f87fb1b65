package com.norbevik.norbevik.bean;

/**
 * Plain holder with public fields and no accessors or validation.
 */
public class VideoInfo {
    public String filePath;
    public String displayName;
}
