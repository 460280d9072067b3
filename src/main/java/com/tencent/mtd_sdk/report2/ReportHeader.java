package com.tencent.mtd_sdk.report2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * The device and app a ticket is registered for. All tags are optional; null strings and zero
 * numbers are left out.
 */
public final class ReportHeader extends JceStruct {
    public String guid = "";
    public String pkgName = "";
    public String versionName = "";
    public int versionCode = 0;
    public int sdkVersion = 0;
    public String brand = "";
    public String model = "";
    public String channel = "";

    public ReportHeader() {
    }

    @Override
    public JceStruct newInit() {
        return new ReportHeader();
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Reads the same tags 0 to 7 that writeTo writes.
        this.guid = in.readString(0, false);
        this.pkgName = in.readString(1, false);
        this.versionName = in.readString(2, false);
        this.versionCode = in.read(versionCode, 3, false);
        this.sdkVersion = in.read(sdkVersion, 4, false);
        this.brand = in.readString(5, false);
        this.model = in.readString(6, false);
        this.channel = in.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Empty strings are still written; only null is left out.
        if (guid != null) {
            out.write(guid, 0);
        }
        if (pkgName != null) {
            out.write(pkgName, 1);
        }
        if (versionName != null) {
            out.write(versionName, 2);
        }
        // Zero is left out, so a reader that finds no tag 3 must take 0.
        if (versionCode != 0) {
            out.write(versionCode, 3);
        }
        if (sdkVersion != 0) {
            // The same rule applies here: a zero sdkVersion leaves tag 4 out.
            out.write(sdkVersion, 4);
        }
        if (brand != null) {
            out.write(brand, 5);
        }
        if (model != null) {
            out.write(model, 6);
        }
        if (channel != null) {
            out.write(channel, 7);
        }
    }
}
