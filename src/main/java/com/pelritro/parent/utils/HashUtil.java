package com.pelritro.parent.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HashUtil {

    private HashUtil() {
    }

    /**
     * This method is used to hash a plain text into a HMAC SHA1 string, and
     * Base64-encode it, using a Base64-encoded private key.
     *
     * @param key - Base64-encoded private key to be used in SHA1 hashing process
     * @param val - Plain text to convert into HMAC
     * @return - succeed Base64-encoded hashcode string
     */
    public static String hmacsha1(String key, String val) throws InvalidKeyException, NoSuchAlgorithmException {
        String type = "HmacSHA1";
        Mac mac = Mac.getInstance(type);

        /* converting the String KEY into bytes here */
        byte[] bytes = null;
        // key must be valid Base64. The decoded bytes, not the key text, are the HMAC key.
        bytes = Base64.decode(key, Base64.DEFAULT);
        try {
            String result = new String(bytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        SecretKeySpec keySpec = new SecretKeySpec(bytes, type);
        mac.init(keySpec);
        // val is hashed as UTF-8 bytes. The 20-byte SHA-1 MAC encodes to 28 Base64 characters, and
        // NO_WRAP keeps line breaks out of the result.
        bytes = mac.doFinal(val.getBytes(StandardCharsets.UTF_8));

        //Base64 encoding here without line wrapping
        return new String(android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP));
    }
}
