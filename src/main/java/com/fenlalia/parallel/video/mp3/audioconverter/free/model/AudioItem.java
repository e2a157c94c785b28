package com.fenlalia.parallel.video.mp3.audioconverter.free.model;

/**
 * One saved audio file in the list, and whether it is ticked in delete mode.
 */
public class AudioItem {
    private String path;
    private boolean selected;

    public AudioItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }
}
