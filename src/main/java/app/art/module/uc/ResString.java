package app.art.module.uc;

import art.i8.wanka.R;

/**
 * User-centre string resources, aliased from R.
 */
public final class ResString {
    /** Shipping address line: name, phone, region, detail. */
    public static final int addressFormat = R.string.uc_profile_address_format;
}
