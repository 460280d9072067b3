package com.libs.platform.sdk.bean;

import java.io.Serializable;

/**
 * One picture or video shown in the photo viewer (PhotoActivity): its kind (1 picture, 2 video,
 * 3 picture without actions), addresses, size in pixels and, for a video, duration and the local
 * copy once downloaded.
 */
public class MediaBean implements Serializable {
    public String msgId;
    /**
     * Defaults to 1, a picture with actions.
     */
    public int type = 1;
    public String imageUrl;
    public String videoUrl;
    /**
     * Null until the video has been downloaded.
     */
    public String localVideoPath;
    public int width;
    public int height;
    public long duration;

    @Override
    public String toString() {
        return "MediaBean{msgId=" + msgId + ", type=" + type + ", imageUrl=" + imageUrl + ", videoUrl=" + videoUrl
                + ", width=" + width + ", height=" + height + ", duration=" + duration + "}";
    }
}
