package a.b.k;

import android.app.Activity;

/**
 * The base of the app's screens.
 */
public class g extends Activity {
}
