// Stand-in for the TMF national-standard (SM) cipher library (com.tencent.tmf.gm.GmUtils), a JNI
// library that no registry here serves. Its methods stay native: declared as the SDK calls them
// (crypto/GmCipher), implemented by no library here, so a call on a JVM ends in
// UnsatisfiedLinkError.
package com.tencent.tmf.gm;

public final class GmUtils {

    private GmUtils() {
    }

    public static native byte[] encrypt(byte[] data, byte[] key);

    public static native byte[] decrypt(byte[] data, byte[] key);

    public static native byte[] process(byte[] data, byte[] key);
}
