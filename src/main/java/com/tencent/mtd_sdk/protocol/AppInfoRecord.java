package com.tencent.mtd_sdk.protocol;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;
import java.util.ArrayList;

/**
 * The server IP list push (command 10155). All tags are optional; null fields are left out.
 */
public final class AppInfoRecord extends JceStruct {
    /**
     * Reader prototype: its one element tells the reader that the list holds strings, so it must
     * not be changed.
     */
    public static final ArrayList<String> cache_ipList = new ArrayList<String>();

    static {
        // The list needs one element for the reader to know the element type.
        cache_ipList.add("");
    }

    public int errorCode = 0;
    public ArrayList<String> ipList = null;

    @Override
    public JceStruct newInit() {
        return new AppInfoRecord();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        errorCode = in.read(errorCode, 0, false);
        ipList = (ArrayList<String>) in.read(cache_ipList, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // errorCode is always written, even when it is 0.
        out.write(errorCode, 0);
        if (ipList != null) {
            out.write(ipList, 1);
        }
    }
}
