/*
 * A list entry holding one resell album and its click listener. It names ResellAlbumHolder as the
 * delegate that renders it.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ResellAlbumInfoBean;

import app.resources.adapter.items.TimelineEntry;

public class ResellAlbumData implements TimelineEntry {
    public ResellAlbumInfoBean album;
    public ResellAlbumListener listener;

    public ResellAlbumData() {

    }

    public ResellAlbumData(ResellAlbumInfoBean album, ResellAlbumListener listener) {
        this.album = album;
        this.listener = listener;
    }

    public ResellAlbumListener getListener() {
        return listener;
    }

    public ResellAlbumInfoBean getAlbum() {
        return album;
    }

    @Override
    public String getViewHandlerName() {
        return ResellAlbumHolder.class.getName();
    }

    /**
     * Called with the row position and the album, which the holder passes even when it is null.
     */
    public interface ResellAlbumListener {
        void onItemClick(int position, ResellAlbumInfoBean entity);
    }
}
