package app.assets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher that the data files (poems, author intros, backgrounds) are read through: AES-128 in
 * CBC mode with PKCS#5 padding, under this project's own key and IV (README says how the files
 * were encrypted).
 */
public class CipherFactory {
    public static final String KEY_HEX = "5a6f6e6763693330305f6b65795f3031";
    public static final String IV_HEX = "736f6e6763693330305f69765f5f3031";

    /** A new cipher, initialised to decrypt. */
    public static Cipher createCipher() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes(KEY_HEX), "AES"), new IvParameterSpec(bytes(IV_HEX)));
        return cipher;
    }

    public static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int n = 0; n < out.length; n++) {
            out[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        return out;
    }
}
