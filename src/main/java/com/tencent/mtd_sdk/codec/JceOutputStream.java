/*
 * Serializes values into a growable big-endian byte buffer in a tagged format where every field
 * starts with a head byte packing a tag and a type code. write dispatches on the runtime type to
 * the typed writers. The integer writers cascade downward (long to int to short to byte), so each
 * value takes the smallest width that holds it. Lists, maps and structs recurse through write, and
 * toByteArray returns the bytes written so far.
 */
package com.tencent.mtd_sdk.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JceOutputStream {
    /**
     * Public, so callers can switch encodings between writes; writeString uses the platform
     * default if this name is unsupported.
     */
    public String charset = "GBK";
    private ByteBuffer buffer;

    public JceOutputStream() {
        buffer = ByteBuffer.allocate(128);
    }

    public void writeByte(byte b, int tag) {
        ensureCapacity(3);
        // Zero is written as a lone type-12 head with no payload, e.g. 0 at tag 1 is the single
        // byte 0x1C.
        if (b == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            buffer.put(b);
        }
    }

    /**
     * Layout is a type-13 head, a 0x00 head byte, the length as a tag-0 int, then the raw data;
     * three bytes at tag 2 give 0x2D 0x00 0x00 0x03 plus the data.
     */
    public void writeBytes(byte[] bytes, int tag) {
        ensureCapacity(bytes.length + 8);
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        writeInt(bytes.length, 0);
        buffer.put(bytes);
    }

    public void writeString(String str, int tag) {
        byte[] strs;
        try {
            strs = str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            strs = str.getBytes();
        }

        ensureCapacity(strs.length + 10);
        // Up to 255 bytes use type 6 with one length byte; longer strings use type 7 with four
        // length bytes, e.g. 300 bytes gives head, 0x0000012C, data.
        if (strs.length > 255) {
            writeHead((byte) 7, tag);
            buffer.putInt(strs.length);
        } else {
            writeHead((byte) 6, tag);
            buffer.put((byte) strs.length);
        }
        buffer.put(strs);
    }

    public void writeShort(short s, int tag) {
        ensureCapacity(4);
        // Byte-range values go through writeByte; others take type 1 plus two bytes, e.g. 1000 at
        // tag 0 gives 0x01 0x03 0xE8.
        if (s >= -128 && s <= 127) {
            writeByte((byte) s, tag);
        } else {
            writeHead((byte) 1, tag);
            buffer.putShort(s);
        }
    }

    public void writeInt(int i, int tag) {
        ensureCapacity(6);
        // Only values outside short range pay four bytes, e.g. 70000 becomes a type-2 head then
        // 0x00011170.
        if (i >= Short.MIN_VALUE && i <= Short.MAX_VALUE) {
            writeShort((short) i, tag);
        } else {
            writeHead((byte) 2, tag);
            buffer.putInt(i);
        }
    }

    public void writeLong(long v, int tag) {
        ensureCapacity(10);
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            writeInt((int) v, tag);
        } else {
            writeHead((byte) 3, tag);
            buffer.putLong(v);
        }
    }

    /**
     * Non-List collections such as a Set fall to the Collection branch near the end, and
     * unsupported types throw StreamException. A null value matches no test and throws
     * NullPointerException at value.getClass().
     */
    public void write(Object value, int tag) {
        if (value instanceof Byte) {
            writeByte(((Byte) value).byteValue(), tag);
        } else if (value instanceof Boolean) {
            writeByte((byte) (((Boolean) (value)).booleanValue() ? 1 : 0), tag);
        } else if (value instanceof Short) {
            writeShort(((Short) value).shortValue(), tag);
        } else if (value instanceof Integer) {
            writeInt(((Integer) value).intValue(), tag);
        } else if (value instanceof Long) {
            writeLong(((Long) value).longValue(), tag);
        } else if (value instanceof Float) {
            float _float = ((Float) value).floatValue();
            ensureCapacity(6);
            writeHead((byte) 4, tag);
            buffer.putFloat(_float);
        } else if (value instanceof Double) {
            double _double = ((Double) value).doubleValue();
            ensureCapacity(10);
            writeHead((byte) 5, tag);
            buffer.putDouble(_double);
        } else if (value instanceof String) {
            writeString((String) value, tag);
        } else if (value instanceof Map) {
            writeMap((Map) value, tag);
        } else if (value instanceof List) {
            writeCollection((List) value, tag);
        } else if (value instanceof JceStruct) {
            writeStruct((JceStruct) value, tag);
        } else if (value instanceof byte[]) {
            writeBytes((byte[]) value, tag);
        } else if (value instanceof boolean[]) {
            boolean[] array = (boolean[]) value;
            // Every array branch writes a type-9 head, the count as a tag-0 int, then each element
            // at tag 0, the layout writeCollection also uses.
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (boolean b : array) {
                writeByte((byte) (b ? 1 : 0), 0);
            }
        } else if (value instanceof short[]) {
            short[] array = (short[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (short k : array) {
                writeShort(k, 0);
            }
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (int k : array) {
                writeInt(k, 0);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (long k : array) {
                writeLong(k, 0);
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (float v : array) {
                ensureCapacity(6);
                writeHead((byte) 4, 0);
                buffer.putFloat(v);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (double v : array) {
                ensureCapacity(10);
                writeHead((byte) 5, 0);
                buffer.putDouble(v);
            }
        } else if (value.getClass().isArray()) {
            // Only reference arrays such as String[] pass this cast; their elements recurse
            // through write.
            Object[] array = (Object[]) value;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(array.length, 0);
            for (Object o : array) {
                write(o, 0);
            }
        } else if (value instanceof Collection) {
            writeCollection((Collection) value, tag);
        } else {
            throw new StreamException("write object error: unsupport type. " + value.getClass());
        }
    }

    public <T> void writeCollection(Collection<T> c, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        // A null collection is written as an empty list: head plus a zero count.
        writeInt(c == null ? 0 : c.size(), 0);
        if (c != null) {
            for (T obj : c) {
                write(obj, 0);
            }
        }
    }

    public <K, V> void writeMap(Map<K, V> map, int tag) {
        ensureCapacity(8);
        // Entries alternate key at tag 0 and value at tag 1, in the map's iteration order.
        writeHead((byte) 8, tag);
        writeInt(map == null ? 0 : map.size(), 0);
        if (map != null) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    public void writeStruct(JceStruct s, int tag) {
        ensureCapacity(2);
        // The struct writes its own fields into this stream between the type-10 opening head and
        // the type-11 closing head.
        writeHead((byte) 10, tag);
        s.writeTo(this);
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    /**
     * Grows to twice the old capacity plus the request, copying only written bytes and keeping the
     * position; capacity 128 with 2 bytes left and a request of 10 becomes 276.
     */
    public void ensureCapacity(int length) {
        if (buffer.remaining() < length) {
            ByteBuffer newBuffer = ByteBuffer.allocate((buffer.capacity() + length) * 2);
            newBuffer.put(buffer.array(), 0, buffer.position());
            buffer = newBuffer;
        }
    }

    public void writeHead(byte type, int tag) {
        // Tags below 15 share the byte with the type (tag 3, type 2 gives 0x32); tags 15 to 255
        // write 0xF0|type then the tag (tag 20, type 6 gives 0xF6 0x14); larger tags throw.
        if (tag < 15) {
            buffer.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            buffer.put((byte) (0xF0 | type));
            buffer.put((byte) tag);
        } else {
            throw new StreamException("tag is too large: " + tag);
        }
    }

    /**
     * Copies only up to the position, so unused capacity is dropped and writing can continue.
     */
    public byte[] toByteArray() {
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, buffer.position());
        return bytes;
    }
}
