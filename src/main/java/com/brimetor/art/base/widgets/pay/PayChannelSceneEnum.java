package com.brimetor.art.base.widgets.pay;

/**
 * Where a pay-channel list is shown: buying an art piece or a blind box first-hand (ONE_*), on the
 * second market (SEC_*), or putting one up for resale (RESELL_*). The pay-channel rows decide from
 * it whether quick pay counts as bound and which hint they show.
 */
public enum PayChannelSceneEnum {
    /**
     * These constants carry no data; the rows decide what each scene means.
     */
    ONE_ART,
    ONE_BLIND_BOX,
    SEC_ART,
    SEC_BLIND_BOX,
    RESELL_ART,
    RESELL_BLIND_BOX
}
