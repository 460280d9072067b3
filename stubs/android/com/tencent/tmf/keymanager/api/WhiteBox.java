// Stand-in for the white-box AES of the TMF key manager (com.tencent.tmf.keymanager.api.WhiteBox),
// a JNI library that no registry here serves. Its methods stay native: declared as the SDK calls
// them (M/WhiteBoxCipher), implemented by no library here, so a call on a JVM ends in
// UnsatisfiedLinkError.
package com.tencent.tmf.keymanager.api;

import android.content.Context;

public final class WhiteBox {

    private WhiteBox() {
    }

    public static native void WhiteBoxInit(Context context);

    public static native byte[] WhiteBoxAESECBEncrypt(byte[] content);

    public static native byte[] WhiteBoxAESECBDecrypt(byte[] content);
}
