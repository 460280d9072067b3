/*
 * Callback carrying an expanded flag together with a StatusType value.
 */
package widget.expandable;

import com.brimetor.art.base.widgets.expandable.StatusType;

public interface StatusChangeListener {
    void onStatusChanged(boolean isExpand, StatusType status);
}
