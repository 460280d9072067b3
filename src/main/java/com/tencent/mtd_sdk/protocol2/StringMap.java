/*
 * Holds a required Integer-to-String map under JCE tag 0 and gives it a compact text form through
 * appendTo.
 */
package com.tencent.mtd_sdk.protocol2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StringMap extends JceStruct {

    // tag 0
    public Map<Integer, String> map = null;

    @Override
    public JceStruct newInit() {
        return new StringMap();
    }

    @Override
    public void readFrom(JceInputStream input) {
        map = (Map<Integer, String>) input.read(defaultMap, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(map, 0);
    }

    @Override
    public void appendTo(StringBuilder buffer, int level) {
        // Ignores level and writes the pairs as key=value, comma-separated in key-set order. For
        // example, keys 1 and 2 mapped to a and b give {1=a,2=b}.
        buffer.append("{");
        for (Iterator<Integer> it = map.keySet().iterator();it.hasNext();){
            int key = (int) it.next();
            String value = map.get(key);
            buffer.append(key+"="+map.get(key));
            if (it.hasNext()) {
                buffer.append(",");
            }
        }
        buffer.append("}");
    }


    /**
     * Its single 0 to empty-string entry shows the reader which key and value types to decode.
     */
    public static Map<Integer, String> defaultMap = new HashMap<Integer, String>();
    static {
        defaultMap.put(0,"");
    }
}
