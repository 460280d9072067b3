// Stand-in for the Tencent SuperPlayer kit (com.tencent.liteav.kit.superplayer), which no registry
// here serves. Only the members the app uses.
package com.tencent.liteav.kit.superplayer;

import java.io.Serializable;

/**
 * What to play: a direct url, or a cloud vod video (appId plus videoId).
 */
public class TecSuperPlayerModel implements Serializable {

    public int appId;

    public String url;

    public TecSuperPlayerVideoId videoId;
}
