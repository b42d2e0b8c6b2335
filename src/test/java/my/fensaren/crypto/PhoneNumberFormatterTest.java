/*
 * Checks PhoneNumberFormatter.encrypt against an independent decryption. The test turns the hex
 * output back into bytes and decrypts it with AES in CBC mode without padding, using the key and
 * IV the formatter is expected to use, then compares the zero-padded plaintext. A second test
 * expects an empty number to be refused with error code 1000.
 */
package my.fensaren.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import my.fensaren.exception.ApiException;
import org.junit.Test;

public class PhoneNumberFormatterTest {

    /**
     * NoPadding returns the zero bytes the formatter appends unchanged, instead of rejecting them
     * as bad padding.
     */
    private static String decrypt(String hex) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("REPLACE_WITH_KEY".getBytes(), "AES"),
                new IvParameterSpec("1a2b3c4d5e6f7g8i".getBytes()));
        // Takes two hex digits per byte; for example, 32 characters give one 16-byte AES block.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(bytes));
    }

    @Test
    public void encryptsZeroPaddedBlocksAsHex() throws Exception {
        String hex = new PhoneNumberFormatter().encrypt("919876543210");
        // Twelve digits plus four zero bytes fill one 16-byte block, which is 32 hex characters.
        assertEquals(32, hex.length());
        assertEquals("919876543210\0\0\0\0", decrypt(hex));
        String sixteen = "9198765432101234";
        // Exactly sixteen characters still gain a full block of sixteen zero characters, so the
        // output has two blocks.
        assertEquals(sixteen + new String(new char[16]), decrypt(new PhoneNumberFormatter().encrypt(sixteen)));
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        try {
            new PhoneNumberFormatter().encrypt("");
            fail();
        } catch (ApiException e) {
            // The code is read by reflection from the declared field.
            Field code = ApiException.class.getDeclaredField("code");
            code.setAccessible(true);
            assertEquals(1000, code.getInt(e));
        }
    }
}
