/*
 * Describes a JCE-serialised record with a required int type, a required list of StringMap entries
 * and an optional Integer-to-String map. readFrom and writeTo use the same tags 0, 1 and 2.
 */
package com.tencent.mtd_sdk.protocol2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConfigBundle extends JceStruct {

    // tag 0
    public int type = 0;

    // tag 1
    public ArrayList<StringMap> entries = null;

    // tag 2, optional
    public Map<Integer, String> extras = null;

    @Override
    public JceStruct newInit() {
        return new ConfigBundle();
    }

    @Override
    public void readFrom(JceInputStream input) {
        type = input.read(type, 0, true);
        // The static prototypes, each holding one sample element, tell the stream which element,
        // key and value types to construct.
        entries = (ArrayList<StringMap>) input.read(defaultEntries, 1, true);
        extras = (Map<Integer, String>) input.read(defaultMap, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(type, 0);
        output.write(entries, 1);
        // extras is optional on read, so it is written only when set; the other two tags are
        // always written.
        if (extras != null)
            output.write(extras, 2);
    }

    public static ArrayList<StringMap> defaultEntries = new ArrayList<StringMap>();
    public static Map<Integer, String> defaultMap;

    static {
        StringMap entriesItem= new StringMap();
        defaultEntries.add(entriesItem);
        defaultMap = new HashMap<Integer, String>();
        defaultMap.put(0,"");
    }
}
