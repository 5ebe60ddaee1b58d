/*
 * Stand-in for the digital-key SDK's Tools helper (not the real SDK): byte/hex conversion.
 */
package glble.facade.utils;

public class Tools {

    /** Upper-case hex of the bytes, two characters each; null gives "". */
    public static String BytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
