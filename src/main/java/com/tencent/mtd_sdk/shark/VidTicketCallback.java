/*
 * Ticket listener that stores each received common ticket in its VidManager through the static
 * setter, then logs that manager's own ticket next to the common one.
 */
package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.common.BaseNetListener;

public class VidTicketCallback implements BaseNetListener.TicketListener {
    public final VidManager vidManager;

    public VidTicketCallback(VidManager vidManager) {
        this.vidManager = vidManager;
    }

    @Override
    public void onGetCommonTicket2(String ticket) {
        VidManager.setCommonTicket(vidManager, ticket);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("[shark_vid_m]onGetCommonTicket(), " + "\nmyTicket    : ").append(VidManager.getMyTicket(vidManager)).append("\ncommonTicket: ").append(VidManager.getCommonTicket(vidManager));
        Logger.i("VidManagerV2", sb2.toString() );
    }
}
