// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves.
// Only the members the app calls.
package com.tencent.rtmp;

/**
 * Player settings: where the player caches files and how many it keeps.
 */
public class TXVodPlayConfig {

    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}
