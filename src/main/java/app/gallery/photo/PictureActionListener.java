/*
 * Implements the picture action popup's listener for a PhotoViewFragment, which it keeps as its
 * fixed host.
 */
package app.gallery.photo;

import com.brimetor.art.base.widgets.dialog.PictureActionPopWindow;

public final class PictureActionListener implements PictureActionPopWindow.ActionListener {

    public final PhotoViewFragment host;

    public PictureActionListener(PhotoViewFragment host) {
        this.host = host;
    }

}
