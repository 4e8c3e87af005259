package com.pelritro.parent.utils;

import java.nio.ByteBuffer;

/**
 * This class is used to convert bytes to hex and integers to reversed byte arrays
 */
public class ByteUtils {
    /**
     * ByteBuffer writes big-endian and each result is then reversed, so all outputs are
     * little-endian. For example, int32ToByte(1) gives {01, 00, 00, 00}.
     */
    public static final int INT16_BYTE = 2;
    public static final int INT32_BYTE = 4;
    public static final int INT64_BYTE = 8;
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * This method is used to convert bytes to hex
     * @param bytes byte data
     * @return hex data
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking stops sign extension: byte -1 becomes 255 and prints as "FF". Output is
            // uppercase, two characters per byte.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * This method is used to int16 to byte
     * @param value int 16 value
     * @return byte data
     */
    public static final byte[] int16ToByte(int value) {
        ByteBuffer bb = ByteBuffer.allocate(INT16_BYTE);
        // Only the low 16 bits survive the cast: 0x12345 is written as 0x2345, giving {0x45,
        // 0x23}.
        bb.putShort((short) value);
        return revertByteArray(bb.array());
    }
    /**
     * This method is used to int32 to byte
     * @param value int 32 value
     * @return byte data
     */
    public static final byte[] int32ToByte(int value) {
        ByteBuffer bb = ByteBuffer.allocate(INT32_BYTE);
        bb.putInt(value);
        return revertByteArray(bb.array());
    }
    /**
     * This method is used to int64 to byte
     * @param value int 64 value
     * @return byte data
     */
    public static final byte[] int64ToByte(long value) {
        ByteBuffer bb = ByteBuffer.allocate(INT64_BYTE);
        bb.putLong(value);
        return revertByteArray(bb.array());
    }
    /**
     * This method is used to revert byte array
     * @param arr byte array
     * @return reverted byte array
     */
    public static final byte[] revertByteArray(byte[] arr) {
        // Builds a new array; arr itself is left unchanged.
        int length = arr.length;
        byte[] revertedArr = new byte[length];
        int i = 0;
        for (int j = length - 1; j >= 0; j--) {
            revertedArr[i] = arr[j];
            i++;
        }
        return revertedArr;
    }
}
