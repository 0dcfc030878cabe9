/*
 * Finds the app's launcher activity through the package manager, builds it through its full
 * lifecycle and polls until some list on screen has rows. Each poll sleeps 50 ms and then idles
 * the main looper, so loader work posted to the main thread gets run. After at most 200 polls,
 * about ten seconds, it prints the title and every text on screen whether or not the list filled.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: runs the manifest's launcher activity, waits for its list to
 * load and prints the texts on the screen. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int n = 0; n < 200 && !loaded(root); n++) {
            Thread.sleep(50);
            // Idling runs the messages posted to the main looper, such as the loaded list reaching
            // the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle());
        print(root);
    }

    static boolean loaded(View view) {
        // Tested before ViewGroup: an AdapterView answers by its item count, and its row views are
        // never searched.
        if (view instanceof AdapterView) {
            return ((AdapterView<?>) view).getCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                if (loaded(((ViewGroup) view).getChildAt(n))) {
                    return true;
                }
            }
        }
        // True as soon as any AdapterView below has at least one item.
        return false;
    }

    static void print(View view) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int n = 0; n < list.getCount(); n++) {
                // Prints the adapter's items, not row views, so rows off screen are printed as
                // well.
                System.out.println("  " + list.getItemAtPosition(n));
            }
        } else if (view instanceof TextView) {
            // Buttons are TextViews too, so their labels print in brackets.
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                print(((ViewGroup) view).getChildAt(n));
            }
        }
    }
}
