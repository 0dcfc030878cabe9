/*
 * Checks under Robolectric that AppLog.info writes INFO entries under the tag NO_TAG. When
 * arguments are given it formats them. A lone string containing a bare percent sign is passed
 * through unchanged rather than treated as a format.
 */
package app.log;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Test
    public void infoLinesReachTheLog() {
        AppLog.info("Poem size:%d", 3);
        AppLog.info("100% literal");
        boolean formatted = false;
        boolean literal = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NO_TAG")) {
            formatted |= item.type == Log.INFO && item.msg.equals("Poem size:3");
            literal |= item.msg.equals("100% literal");
        }
        assertTrue(formatted && literal);
    }
}
