/*
 * Prints to Android's Log at the given priority. A null tag becomes "NO_TAG", and a null message
 * throws.
 */
package app.log;

import android.util.Log;

public class LogcatPrinter implements Printer {
    @Override
    public void print(int priority, String tag, String message) {
        if (message == null) {
            throw null;
        } else {
            Log.println(priority, tag == null ? "NO_TAG" : tag, message);
        }
    }
}
