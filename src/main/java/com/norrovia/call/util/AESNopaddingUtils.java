/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, and base64-encodes
 * the ciphertext. encrypt pads the plaintext bytes with trailing zero bytes, and desEncrypt strips
 * trailing NUL characters after decryption, so only text that does not itself end in NUL
 * round-trips intact. Key and IV arrive as strings, and both sides must produce the same
 * default-charset bytes from them.
 */
package com.norrovia.call.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报文加密解密工具类
 */
public class AESNopaddingUtils {
    public final static String key="YOUR_AES_KEY_16B";
    private static final Logger logger= LoggerFactory.getLogger(AESNopaddingUtils.class);

    /**
     * 加密，明文为空时返回空串
     * @param message 明文
     * @param password 密钥
     * @param ivdspec 向量
     * @return Base64编码后的密文
     */
    public static String encrypt(String message, String password, String ivdspec)
            throws Exception {
        // TextUtils.isEmpty is true for null as well as empty, so both cases return an empty
        // string without touching the key or IV.
        if (!TextUtils.isEmpty(message)) {
            // 得到Cipher对象来实现对源数据的AES加密
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            // 获得加密块二进制数组
            byte[] plaintBytes = message.getBytes();
            int plaintLength = plaintBytes.length;
            // 计算需要填充长度
            if (plaintLength % blockSize != 0) {
                // Rounds up to whole blocks: 20 bytes with a 16-byte block gives 20 + (16 - 4) =
                // 32, and the unused tail of the new array stays zero.
                plaintLength = plaintLength
                        + (blockSize - (plaintLength % blockSize));
            }
            // 创建数组
            byte[] plainText = new byte[plaintLength];
            // 填充数据
            System.arraycopy(plaintBytes, 0, plainText, 0, plaintBytes.length);
            // 得到AESKey
            SecretKeySpec keyspec = new SecretKeySpec(password.getBytes(), "AES");
            //得到对象
            IvParameterSpec ivdspecEntity = new IvParameterSpec(ivdspec.getBytes());
            // 设置工作模式为加密模式 给出AESKey
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivdspecEntity);
            // 加密
            byte[] cipherText = cipher.doFinal(plainText);
            //Base64编码
            return Base64.encodeToString(cipherText, Base64.NO_WRAP);
        } else {
            return "";
        }
    }

    /**
     * 解密，失败时返回空串
     * @param encrypt_data Base64编码的密文
     * @param password 密钥
     * @param ivdspec 向量
     * @return 明文
     */
    public static String desEncrypt(String encrypt_data, String password,
                                    String ivdspec) throws Exception {
        String destr = "";

        // Any failure here, such as a wrong-length key or IV, invalid base64, or ciphertext that
        // is not a multiple of 16 bytes, is caught, so callers get an empty string instead of an
        // exception.
        try {
            if (!TextUtils.isEmpty(encrypt_data)) {
                // 先对encrypt_data做Base64解码，再用AES/CBC/NoPadding解密
                byte[] binaryData=Base64.decode(encrypt_data, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                // The key bytes must be 16, 24 or 32 long and the IV bytes 16, matching what
                // encrypt used.
                SecretKeySpec sks = new SecretKeySpec(password.getBytes(),
                        "AES");
                cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(ivdspec.getBytes()));
                // 去掉加密时补齐到16字节的0
                destr = new String(cipher.doFinal(binaryData)).replaceAll("\0+$", "");

                return destr;
            } else {
                return destr;
            }
        }catch (Exception e){
            // Only the exception's string form is logged; destr is still empty at this point.
            logger.error(""+e);
        }
        return destr;
    }

}
