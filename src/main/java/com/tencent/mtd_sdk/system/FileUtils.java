/*
 * File helpers for reading raw bytes. They offer an ELF magic check on the first four bytes, a
 * bounded prefix read that reports failure as null, and a whole-file read that throws IOException.
 * Each opens its own FileInputStream and closes it in a finally block through
 * ErrorCodes.closeQuietly.
 */
package com.tencent.mtd_sdk.system;

import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * The four ELF identification bytes: 0x7f followed by ASCII 'E', 'L', 'F'.
     */
    public static final byte[] elfMagic = new byte[]{(byte) 0x7f, (byte) 0x45, (byte) 0x4c, (byte) 0x46};

    /**
     * 检查文件是否以ELF魔数开头
     */
    public static boolean isElfFile(String path) throws IOException {
        byte[] header = new byte[elfMagic.length];
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // A single read may return fewer bytes than requested. Any short read, including a
            // file under four bytes or an empty one returning -1, is thrown as IOException rather
            // than reported as not ELF.
            int readCount = inputStream.read(header, 0, elfMagic.length);
            if (readCount != header.length) {
                throw new IOException("Read bytes less than " + header.length);
            }
            // Compares byte by byte, and any mismatch returns false; for example, a script
            // starting with '#!' fails at index 0.
            for (int i = 0; i < elfMagic.length; i++) {
                if (elfMagic[i] != header[i]) {
                    return false;
                }
            }
            return true;
        } finally {
            ErrorCodes.closeQuietly(inputStream);
        }
    }

    /**
     * 读取header
     */
    public static byte[] readFileBytes(String path, int headerLen) {
        File file = new File(path);
        // A missing file returns null, and other open or read errors are caught below and also
        // give null.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int len = 0;
            byte[] buf = new byte[headerLen];
            int read;
            // Loops because read may return partial chunks, each time asking only for the space
            // left; it stops at end of file or once headerLen bytes are in.
            while ((read = fis.read(buf, len, buf.length - len)) != -1) {
                len += read;
                if (len >= buf.length) {
                    break;
                }
            }
            // An empty file, or a headerLen of 0, yields null rather than an empty array.
            if (len == 0) {
                return null;
            }
            // A file shorter than headerLen is trimmed: asking for 16 bytes of a 10-byte file
            // returns a 10-byte copy.
            if (len < buf.length) {
                byte[] temp = new byte[len];
                System.arraycopy(buf, 0, temp, 0, temp.length);
                buf = temp;
            }
            return buf;
        } catch (Throwable t) {
            return null;
        } finally {
            ErrorCodes.closeQuietly(fis);
        }
    }

    public static byte[] readAllBytes(String path) throws IOException {
        FileInputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = new FileInputStream(path);
            // available() only sizes the initial buffer; the loop below reads until end of file
            // either way.
            byteArrayOutputStream = new ByteArrayOutputStream(inputStream.available());
            byte[] buffer = new byte[4096];
            int len;
            while (-1 != (len = inputStream.read(buffer))) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byte[] eo = byteArrayOutputStream.toByteArray();
            if (eo != null) {
                return eo;
            } else {
                return "".getBytes();
            }
        } finally {
            ErrorCodes.closeQuietly(inputStream);
            ErrorCodes.closeQuietly(byteArrayOutputStream);
        }
    }
}
