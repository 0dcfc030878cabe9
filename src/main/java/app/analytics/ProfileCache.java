package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics.core.SharedPrefsHelper;

/**
 * The signed-in profile: provider and user id, stored as au_p and au_u.
 */
public class ProfileCache {
    public static String[] profile = new String[2];

    /** The stored provider and uid, or null when neither is there. */
    public static String[] getProfile(Context context) {
        if (context != null) {
            SharedPreferences sp = SharedPrefsHelper.getInstance(context).getPreferences();
            if (sp != null) {
                profile[0] = sp.getString("au_p", null);
                profile[1] = sp.getString("au_u", null);
            }
        }
        if (TextUtils.isEmpty(profile[0]) && TextUtils.isEmpty(profile[1])) {
            return null;
        }
        return new String[] {profile[0], profile[1]};
    }
}
