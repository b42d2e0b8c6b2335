/*
 * Encrypts a phone number with AES in CBC mode, using the key and IV held in fields, and returns
 * the ciphertext as lowercase hex. The cipher is requested with NoPadding, so the string is padded
 * by hand with NUL characters to a multiple of 16. An empty or null input fails with ApiException
 * code 1000, and any cipher error fails with code 1001.
 */
package my.fensaren.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import my.fensaren.exception.ApiException;

public class PhoneNumberFormatter {
    static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private String ivText = "1a2b3c4d5e6f7g8i";
    private String keyText = "REPLACE_WITH_KEY";
    private IvParameterSpec ivSpec = new IvParameterSpec(ivText.getBytes());
    private SecretKeySpec keySpec = new SecretKeySpec(keyText.getBytes(), "AES");
    private Cipher cipher;

    public PhoneNumberFormatter() {
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each byte becomes two hex digits, high nibble first. For 0xAB (-85 as a byte), the masks
     * give indices 10 and 11, producing "ab". Masking before the shift stops the sign extension
     * that would push the index past the table.
     */
    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int j = 0; j < bytes.length; j++) {
            hexChars[j * 2] = HEX_DIGITS[(bytes[j] & 0xF0) >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[bytes[j] & 0x0F];
        }

        return new String(hexChars);
    }

    // Pads with '\0' up to the next multiple of 16 (a full block when already aligned)
    private static String padToBlockSize(String str) {
        int blockSize = 16;
        int length = str.length() % blockSize;
        int padSize = blockSize - length;
        for (int l = 0; l < padSize; l++) {
            str = str + '\0';
        }
        return str;
    }

    public String encrypt(String phone) throws ApiException {
        if (phone == null || phone.length() == 0) {
            throw new ApiException(1000, "Empty string");
        }

        byte[] encrypted = null;

        try {
            // The cipher is initialised on every call, so each encryption restarts from the same
            // IV. For example, a 10-digit number gets 6 NULs, giving 16 bytes of ciphertext and 32
            // hex characters.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(padToBlockSize(phone).getBytes());
        } catch (Exception e) {
            // Any exception from init or doFinal is wrapped as code 1001 with its message.
            throw new ApiException(1001, e.getMessage());
        }

        return toHex(encrypted);
    }
}
