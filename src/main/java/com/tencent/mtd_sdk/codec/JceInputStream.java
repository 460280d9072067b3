package com.tencent.mtd_sdk.codec;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the tagged form that JceOutputStream writes: each field is a head (type in the low 4 bits,
 * tag above, tags from 15 up in a second byte) followed by its value. Fields are looked up by tag
 * in ascending order; an absent optional field returns the default passed in, an absent required
 * one throws CodecException.
 */
public class JceInputStream {

    // Field types, as written by JceOutputStream.
    private static final int BYTE = 0;
    private static final int SHORT = 1;
    private static final int INT = 2;
    private static final int LONG = 3;
    private static final int FLOAT = 4;
    private static final int DOUBLE = 5;
    private static final int STRING1 = 6;
    private static final int STRING4 = 7;
    private static final int MAP = 8;
    private static final int LIST = 9;
    private static final int STRUCT_BEGIN = 10;
    private static final int STRUCT_END = 11;
    private static final int ZERO_TAG = 12;
    private static final int SIMPLE_LIST = 13;

    /**
     * Strings are decoded with this charset unless setServerEncoding picks another; an unknown
     * name falls back to the platform default in readString.
     */
    public String charset = "GBK";
    private ByteBuffer buffer;

    /**
     * Reads from the start of the array; the buffer is big-endian, so multi-byte numbers are read
     * high byte first.
     */
    public JceInputStream(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public void setServerEncoding(String encoding) {
        charset = encoding;
    }

    /**
     * One decoded head: the field type and its tag.
     */
    private static final class Head {
        int type;
        int tag;
    }

    /**
     * Returns how many bytes the head took, 1 or 2. Example: 0x12 is type INT with tag 1; 0xF6
     * then 0x14 is type STRING1 with tag 20.
     */
    private int readHead(Head head, ByteBuffer bb) {
        byte b = bb.get();
        head.type = b & 0x0F;
        head.tag = (b & 0xF0) >> 4;
        if (head.tag == 15) {
            // Masked so tags 128 to 255 do not read as negative.
            head.tag = bb.get() & 0x00FF;
            return 2;
        }
        return 1;
    }

    private void readHead(Head head) {
        readHead(head, buffer);
    }

    private int peekHead(Head head) {
        // Reads through a duplicate so the position stays on the head, and the caller can still
        // read or skip it.
        return readHead(head, buffer.duplicate());
    }

    private void skip(int len) {
        buffer.position(buffer.position() + len);
    }

    /**
     * Moves to the field with the given tag. Stops without consuming at the end of the data, at
     * the end of the current struct, or at a larger tag.
     */
    private boolean skipToTag(int tag) {
        try {
            Head head = new Head();
            while (buffer.hasRemaining()) {
                int len = peekHead(head);
                if (head.type == STRUCT_END) {
                    return false;
                }
                // Tags come in ascending order, so a larger tag means the wanted field is absent;
                // in both cases the head is left unread.
                if (tag <= head.tag) {
                    return tag == head.tag;
                }
                // Skips the head first, then the body of the smaller-tagged field.
                skip(len);
                skipField(head.type);
            }
        } catch (BufferUnderflowException e) {
            // truncated data: the tag is treated as absent
        }
        return false;
    }

    /**
     * Consumes every remaining field up to and including the STRUCT_END head; nested structs are
     * skipped whole through skipField.
     */
    private void skipToStructEnd() {
        Head head = new Head();
        do {
            readHead(head);
            skipField(head.type);
        } while (head.type != STRUCT_END);
    }

    private void skipField() {
        Head head = new Head();
        readHead(head);
        skipField(head.type);
    }

    /**
     * Skips the body of a field whose head was already read; an unknown type throws, because the
     * data can no longer be followed.
     */
    private void skipField(int type) {
        switch (type) {
            case BYTE:
                skip(1);
                break;
            case SHORT:
                skip(2);
                break;
            case INT:
                skip(4);
                break;
            case LONG:
                skip(8);
                break;
            case FLOAT:
                skip(4);
                break;
            case DOUBLE:
                skip(8);
                break;
            case STRING1: {
                // A single unsigned length byte, 0 to 255.
                int len = buffer.get() & 0xFF;
                skip(len);
                break;
            }
            case STRING4:
                skip(buffer.getInt());
                break;
            case MAP: {
                // Each entry is a key field and a value field, hence twice the size.
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case SIMPLE_LIST: {
                // Layout: an inner head that must be BYTE, then a length read as an int field with
                // tag 0, then that many raw bytes.
                Head head = new Head();
                readHead(head);
                if (head.type != BYTE) {
                    throw new CodecException("skipField with invalid type, type value: " + type + ", " + head.type);
                }
                skip(read(0, 0, true));
                break;
            }
            case STRUCT_BEGIN:
                skipToStructEnd();
                break;
            // These types carry no body.
            case STRUCT_END:
            case ZERO_TAG:
                break;
            default:
                throw new CodecException("invalid type: " + type);
        }
    }

    private CodecException requireFieldNotExist(int tag) {
        return new CodecException("require field not exist, tag: " + tag);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        // Stored as a byte; any nonzero value reads as true.
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                // ZERO_TAG stands for the value 0 and has no body.
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return buffer.get();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return c;
    }

    public short read(short n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case ZERO_TAG:
                    return 0;
                // Narrower stored types are widened with their sign, so a stored byte 0xFF reads
                // as -1.
                case BYTE:
                    return buffer.get();
                case SHORT:
                    return buffer.getShort();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return n;
    }

    /**
     * Also used for the sizes inside lists and maps, which are always read at tag 0.
     */
    public int read(int n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return buffer.get();
                case SHORT:
                    return buffer.getShort();
                case INT:
                    return buffer.getInt();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return n;
    }

    public long read(long n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case ZERO_TAG:
                    return 0;
                case BYTE:
                    return buffer.get();
                case SHORT:
                    return buffer.getShort();
                case INT:
                    return buffer.getInt();
                case LONG:
                    return buffer.getLong();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return n;
    }

    private float read(float n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case ZERO_TAG:
                    return 0;
                case FLOAT:
                    return buffer.getFloat();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return n;
    }

    private double read(double n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case ZERO_TAG:
                    return 0;
                // A stored float is widened to double.
                case FLOAT:
                    return buffer.getFloat();
                case DOUBLE:
                    return buffer.getDouble();
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return n;
    }

    public String readString(int tag, boolean isRequire) {
        String s = null;
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            int len;
            switch (head.type) {
                case STRING1:
                    len = buffer.get() & 0xFF;
                    break;
                case STRING4:
                    len = buffer.getInt();
                    // Checked before the array is allocated: a negative length or one above
                    // 104857600 is rejected.
                    if (len > 104857600 || len < 0) {
                        throw new CodecException("String too long: " + len);
                    }
                    break;
                default:
                    throw new CodecException("type mismatch.");
            }
            byte[] ss = new byte[len];
            buffer.get(ss);
            try {
                s = new String(ss, charset);
            } catch (UnsupportedEncodingException e) {
                s = new String(ss);
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return s;
    }

    /**
     * Returns null when the field is absent and optional; the passed array is never read.
     */
    public byte[] read(byte[] l, int tag, boolean isRequire) {
        byte[] lr = null;
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            switch (head.type) {
                case SIMPLE_LIST: {
                    Head hh = new Head();
                    readHead(hh);
                    if (hh.type != BYTE) {
                        throw new CodecException("type mismatch, tag: " + tag + ", type: " + head.type + ", " + hh.type);
                    }
                    int size = read(0, 0, true);
                    // A negative size from malformed data is rejected before allocation.
                    if (size < 0) {
                        throw new CodecException("invalid size, tag: " + tag + ", type: " + head.type + ", " + hh.type + ", size: " + size);
                    }
                    lr = new byte[size];
                    buffer.get(lr);
                    break;
                }
                case LIST: {
                    int size = read(0, 0, true);
                    if (size < 0) {
                        throw new CodecException("size invalid: " + size);
                    }
                    lr = new byte[size];
                    for (int i = 0; i < size; ++i) {
                        // Each element is its own byte field with tag 0; lr[0] only serves as the
                        // default.
                        lr[i] = read(lr[0], 0, true);
                    }
                    break;
                }
                default:
                    throw new CodecException("type mismatch.");
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return lr;
    }

    /**
     * The prototype only gives the struct type; a new instance is filled and returned.
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        JceStruct ref = null;
        if (skipToTag(tag)) {
            // newInit gives a fresh struct, so the prototype itself is never filled.
            ref = o.newInit();
            if (ref == null) {
                throw new CodecException("cannot create struct " + o.getClass().getName());
            }
            Head head = new Head();
            readHead(head);
            if (head.type != STRUCT_BEGIN) {
                throw new CodecException("type mismatch.");
            }
            // readFrom stops at STRUCT_END because skipToTag never passes it; skipToStructEnd then
            // drops fields this struct does not know, along with the end marker.
            ref.readFrom(this);
            skipToStructEnd();
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return ref;
    }

    /**
     * Reads a field of the prototype's kind: boxed numbers, String, byte[], JceStruct, a Map whose
     * one sample entry gives the key and value types, a List whose first element gives the element
     * type, or an array of such values.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object read(Object o, int tag, boolean isRequire) {
        // Only the prototype's runtime type matters; its value is ignored.
        if (o instanceof Byte) {
            return Byte.valueOf(read((byte) 0x0, tag, isRequire));
        } else if (o instanceof Boolean) {
            return Boolean.valueOf(read(false, tag, isRequire));
        } else if (o instanceof Short) {
            return Short.valueOf(read((short) 0, tag, isRequire));
        } else if (o instanceof Integer) {
            return Integer.valueOf(read(0, tag, isRequire));
        } else if (o instanceof Long) {
            return Long.valueOf(read((long) 0, tag, isRequire));
        } else if (o instanceof Float) {
            return Float.valueOf(read((float) 0, tag, isRequire));
        } else if (o instanceof Double) {
            return Double.valueOf(read((double) 0, tag, isRequire));
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o != null && o.getClass().isArray()) {
            return readArray((Object[]) o, tag, isRequire);
        }
        throw new CodecException("read object error: unsupport type.");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map readMap(Map m, int tag, boolean isRequire) {
        HashMap mr = new HashMap();
        // An empty prototype gives no key or value type, so an empty map is returned without
        // reading the field.
        if (m == null || m.isEmpty()) {
            return mr;
        }
        Iterator it = m.entrySet().iterator();
        Map.Entry en = (Map.Entry) it.next();
        Object mk = en.getKey();
        Object mv = en.getValue();
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            if (head.type != MAP) {
                throw new CodecException("type mismatch.");
            }
            int size = read(0, 0, true);
            if (size < 0) {
                throw new CodecException("size invalid: " + size);
            }
            for (int i = 0; i < size; ++i) {
                // Within a map, each key is stored at tag 0 and each value at tag 1.
                Object k = read(mk, 0, true);
                Object v = read(mv, 1, true);
                mr.put(k, v);
            }
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        } else {
            // An absent optional map gives null, unlike the empty-prototype case above.
            return null;
        }
        return mr;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ArrayList readList(List l, int tag, boolean isRequire) {
        // Same rule as in readMap: without a first element the type is unknown, so nothing is
        // read.
        if (l == null || l.isEmpty()) {
            return new ArrayList();
        }
        Object[] tt = readArrayImpl(l.get(0), tag, isRequire);
        if (tt == null) {
            return null;
        }
        ArrayList ll = new ArrayList();
        for (Object t : tt) {
            ll.add(t);
        }
        return ll;
    }

    private Object[] readArray(Object[] l, int tag, boolean isRequire) {
        // Unlike readList, an empty prototype array throws.
        if (l == null || l.length == 0) {
            throw new CodecException("unable to get type of key and value.");
        }
        return readArrayImpl(l[0], tag, isRequire);
    }

    private Object[] readArrayImpl(Object mt, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            Head head = new Head();
            readHead(head);
            if (head.type != LIST) {
                throw new CodecException("type mismatch.");
            }
            int size = read(0, 0, true);
            if (size < 0) {
                throw new CodecException("size invalid: " + size);
            }
            // The array has the sample's runtime class, so a sample of a subclass gives an array
            // of that subclass.
            Object[] lr = (Object[]) Array.newInstance(mt.getClass(), size);
            for (int i = 0; i < size; ++i) {
                lr[i] = read(mt, 0, true);
            }
            return lr;
        } else if (isRequire) {
            throw requireFieldNotExist(tag);
        }
        return null;
    }
}
