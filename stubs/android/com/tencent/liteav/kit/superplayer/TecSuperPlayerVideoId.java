// Stand-in for the Tencent SuperPlayer kit (com.tencent.liteav.kit.superplayer), which no registry
// here serves. Only the members the app uses.
package com.tencent.liteav.kit.superplayer;

import java.io.Serializable;

/**
 * A video stored in the cloud vod service: its file id and the play signature.
 */
public class TecSuperPlayerVideoId implements Serializable {

    public String fileId;

    public String pSign;
}
