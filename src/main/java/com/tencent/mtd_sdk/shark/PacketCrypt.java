package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.core.Channel;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.util.zip.InflaterOutputStream;

/**
 * Packing of shark bodies: a request body is deflated, then encrypted with the session key; a
 * response body is decrypted, then inflated when its head flag says it is compressed.
 */
public final class PacketCrypt {

    /**
     * Bit of SCSharkHead.flag: the body was deflated before it was encrypted.
     */
    public static final int FLAG_COMPRESSED = 0x1;

    private PacketCrypt() {
    }

    /**
     * Deflated request bytes; null on failure.
     */
    public static byte[] compress(byte[] data, CSSharkHead head) {
        // head is not used. Null data gives null.
        if (data == null) {
            return null;
        }
        return ErrorCodes.compress2(data);
    }

    public static byte[] encrypt(byte[] data, byte[] key, Channel channel) {
        if (data == null || key == null || channel == null) {
            return null;
        }
        return channel.encrypt(data, key);
    }

    public static byte[] decrypt(Channel channel, byte[] key, byte[] body, int flag) {
        if (body == null || key == null || channel == null) {
            return null;
        }
        byte[] plain = channel.decrypt(body, key);
        // A failed decryption passes through as null. Only a body whose flag has FLAG_COMPRESSED
        // set is inflated.
        if (plain == null || (flag & FLAG_COMPRESSED) == 0) {
            return plain;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InflaterOutputStream inflater = new InflaterOutputStream(bos);
        try {
            inflater.write(plain);
            inflater.finish();
            return bos.toByteArray();
        } catch (Exception e) {
            Logger.warn("PacketCrypt", "[shark_w]decrypt(), inflate failed: " + e);
            return null;
        } finally {
            // Runs on both return paths, so the stream is closed whether inflating succeeded or
            // not.
            ErrorCodes.closeQuietly(inflater);
        }
    }

    /**
     * The session key as cipher key bytes; null for an empty key.
     */
    public static byte[] toKeyBytes(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        try {
            return key.getBytes("UTF-8");
        } catch (Exception e) {
            return key.getBytes();
        }
    }

    /**
     * A sashimi that answers no request of ours (refSeqNo 0) and carries the server's own sequence
     * number is a push, which may be answered.
     */
    public static boolean isPush(SCSashimi sashimi) {
        // Push and gift differ only in seqNo. A sashimi with a non-zero refSeqNo is neither, and
        // null is neither.
        return sashimi != null && sashimi.refSeqNo == 0 && sashimi.seqNo != 0;
    }

    /**
     * A sashimi that answers no request and has no sequence number is data the server handed out
     * unasked (a gift); it is delivered like a push but never answered.
     */
    public static boolean isGift(SCSashimi sashimi) {
        return sashimi != null && sashimi.refSeqNo == 0 && sashimi.seqNo == 0;
    }
}
