/*
 * Carries which data variant to load and a cipher for decoding it, and maps a locale to that
 * variant.
 */
package app.assets;

import java.util.Locale;

import javax.crypto.Cipher;

public class PoemConfig {
    public int variant = 0;
    public Cipher cipher; //解密器

    public PoemConfig(int variant) {
        this.variant = variant;
        try {
            // Each instance builds its own cipher. On failure the trace is printed and cipher
            // stays null.
            cipher = CipherFactory.createCipher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 (the traditional-Chinese data) for a Traditional-Chinese locale, else 0.
     */
    public static int variantFor(Locale locale) {
        // For example, zh-Hant-SG and zh-HK give 1, while zh-CN and en-TW give 0.
        boolean traditional = "zh".equals(locale.getLanguage()) && ("Hant".equals(locale.getScript())
                || "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry()));
        return traditional ? 1 : 0;
    }
}
