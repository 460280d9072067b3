/*
 * Wraps an optional list of ConfigBundle records under JCE tag 0. The list is written only when
 * non-null, so an EntryList with null entries writes no fields.
 */
package com.tencent.mtd_sdk.protocol2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.ArrayList;

public final class EntryList extends JceStruct {

    // tag 0, optional
    public ArrayList<ConfigBundle> entries = null;

    @Override
    public JceStruct newInit() {
        return new EntryList();
    }

    @Override
    public void readFrom(JceInputStream input) {
        entries = (ArrayList<ConfigBundle>) input.read(defaultEntries, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        if (entries != null)
            output.write(entries, 0);
    }

    /**
     * Holds one blank ConfigBundle so the reader knows the list's element type.
     */
    public static ArrayList<ConfigBundle> defaultEntries = new ArrayList<ConfigBundle>();
    static {
        ConfigBundle entriesItem= new ConfigBundle();
        defaultEntries.add(entriesItem);
    }
}
