/* Byte array to lowercase hex text. */
package com.dalvotia.utils;

public class HexUtil {
    /**
     * Two lowercase digits per byte, high nibble first; the masks drop sign extension, so byte -1
     * gives "ff". Null gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    public static String encodeHexStr(byte[] data) {
        return toHexString(data);
    }
}
