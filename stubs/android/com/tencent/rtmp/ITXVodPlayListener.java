// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves.
// Only the members the app calls.
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Receives the player's events (2004 begin, 2005 progress with EVT_PLAY_PROGRESS_MS, 2006 end) and
 * network status.
 */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
