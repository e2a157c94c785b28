/*
 * String keys naming each tool; ToolActivity and VideoListActivity send one as EXTRA_TOOL_REQUEST,
 * and EditVideoActivity stores it in toolRequest. Each value equals its field name, so compare
 * with equals.
 */
package com.fenlalia.parallel.video.mp3.audioconverter.free.common;

/**
 * Tool requests that ToolActivity hands to EditVideoActivity as EXTRA_TOOL_REQUEST.
 */
public class Constants {
    public static final String ExtractSound = "ExtractSound";
    public static final String WaterMark = "WaterMark";
    public static final String VideoCut = "VideoCut";
    public static final String ReverseVideo = "ReverseVideo";
    public static final String BlackAndWhiteFilter = "BlackAndWhiteFilter";
    public static final String IncreaseVideoSpeed = "IncreaseVideoSpeed";
    public static final String ChangeVideoQuality = "ChangeVideoQuality";
    public static final String FeedInFeedOutTransection = "FeedInFeedOutTransection";
}
