package com.pelridor.mahartv.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public class MyHmacSha1Signature {

    /**
     * RFC 2104 HMAC-SHA1 of data under key, as lowercase hex (MyHashMac.hashMacsha1).
     */
    public static String calculateRFC2104HMAC(String data, String key)
            throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
        return MyHashMac.INSTANCE.hashMacsha1(data, key);
    }
}
