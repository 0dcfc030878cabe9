package app.assets;

import javax.crypto.Cipher;

public class PoemConfig {
    public int variant = 0;
    public Cipher cipher; //解密器

    public PoemConfig(int variant) {
        this.variant = variant;
        try {
            // On failure, cipher stays null and the exception is only printed.
            cipher = CipherFactory.createCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
