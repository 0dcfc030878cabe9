/*
 * Holds one Typeface in a public static field that is null until assigned.
 */
package app.assets;

import android.graphics.Typeface;

public class FontHolder {
    public static Typeface typeface;
}
