package app.feature.module.usercenter;

import art.i8.wanka.R;

/**
 * User-centre string resources, aliased from R.
 */
public final class StringIds {
    /**
     * The same id as R.string.uc_network_unavailable, under a shorter name.
     */
    public static final int networkUnavailable = R.string.uc_network_unavailable;
}
