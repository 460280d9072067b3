/*
 * Interface for objects that store and return one StatusType value.
 */
package widget.expandable;

import com.brimetor.art.base.widgets.expandable.StatusType;

public interface StatusHolder {

    void setStatus(StatusType status);

    StatusType getStatus();

}
