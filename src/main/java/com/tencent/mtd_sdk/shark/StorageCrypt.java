/*
 * Turns bytes and strings into Base64 text and back. encodeBytes and decodeBytes encrypt through
 * the ByteCodec given to setCipher when there is one, and otherwise through CryptHelper with null
 * as its second argument. The Compat pair always uses CryptHelper and GBK bytes, so its output
 * does not depend on the cipher. encodeString and decodeString add a CryptHelper string layer on
 * top of encodeBytes and decodeBytes, so text must be decoded by the pair that encoded it. Each
 * codec method swallows exceptions and returns null on failure.
 */
package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mtd_sdk.crypto.ByteCodec;

public class StorageCrypt {

    /**
     * Stays null until setCipher is called; while it is null, encodeBytes and decodeBytes fall
     * back to CryptHelper.
     */
    private ByteCodec cipher = null;

    public StorageCrypt(){}

    /**
     * 用于加密的编码
     */
    public String encodeBytes(byte[] input){

        if(null == input){
            return null;
        }

        String ret = null;

        try {

            byte[] buffer = cipher != null ? cipher.encrypt(input) : CryptHelper.encrypt(input, null);

            if (null != buffer) {
                ret = Base64.encodeToString(buffer, Base64.DEFAULT);
            }

        } catch (Exception e) {
        }

        String message = "[storage_crypt]getEncodeString, ret: " + ret;

        return ret;
    }

    /**
     * 用于需要与原版达到兼容的加密编码
     */
    public String encodeStringCompat(String input){

        // Null or empty input is returned unchanged instead of being encrypted.
        if(TextUtils.isEmpty(input)){
            return input;
        }

        String ret = null;
        try{
            // GBK is the charset on both sides, and decodeStringCompat must read the bytes back
            // with it.
            byte[] buffer = CryptHelper.encrypt(input.getBytes("gbk"), null);
            if(null != buffer){
                ret = Base64.encodeToString(buffer, Base64.DEFAULT);
            }
        }catch(Exception e){}

        String message = "getEncodeStringCompat, ret: " + ret;

        return ret;
    }

    /**
     * 用于需要与原版兼容的加密解码
     */
    public String decodeStringCompat(String encodedData){
        if(TextUtils.isEmpty(encodedData)){
            return encodedData;
        }

        String ret = null;
        try{

            byte[] buffer = CryptHelper.decrypt(Base64.decode(encodedData, Base64.DEFAULT), null);
            if(null != buffer){
                ret = new String(buffer, "gbk");
            }

        }catch(Exception e){
            String error = "[shark_w]getDecodeStringCompat, Exception: " + e;
        }

        String message = "getDecodeStringCompat, ret: " + ret;

        return ret;
    }

    /**
     * 用于解密的解码
     */
    public byte[] decodeBytes(String data){
    	
    	if(TextUtils.isEmpty(data)){
    		return null;
    	}

        byte[] ret = null;
    	try{

    		byte[] buffer = Base64.decode(data, Base64.DEFAULT);
    		
    		// Must use the same branch as encodeBytes did: data written with a cipher set cannot
    		// be read back through the CryptHelper fallback.
    		ret = cipher != null ? cipher.decrypt(buffer) : CryptHelper.decrypt(buffer, null);
    		
    	}catch(Exception e){
    		String error = "[shark_w][storage_crypt]getDecodeBytes, Exception: " + e;
    	}

    	return ret;
    }

    public String encodeString(Context context, String input){

        if(TextUtils.isEmpty(input)){
            return input;
        }

        String ret = null;
        try{
            // There are two layers: CryptHelper.encryptString first, then encodeBytes applies the
            // cipher or CryptHelper and finally Base64.
            ret = encodeBytes(CryptHelper.encryptString(input));
        }catch(Exception e){}

        return ret;
    }
    
    /**
     * 设置Cipher
     * @param cipher 
     */
    public void setCipher(ByteCodec cipher){
    	this.cipher = cipher;
    }

    /**
     * 用于解密的解码
     */
    public String decodeString(Context context, String data){

        String ret = null;
        try{

            // decodeBytes returns null for empty data or on failure, which leaves ret null and
            // skips the string step.
            byte[] buffer = decodeBytes(data);

            if(null != buffer){
                ret = CryptHelper.decryptToString(buffer);
            }

        }catch(Exception e){
            String error = "[shark_w][storage_crypt]getDecodeString, Exception: " + e;
        }

        String message = "[storage_crypt]getDecodeString, ret: [" + ret + "]";

        return ret;
    }
}
