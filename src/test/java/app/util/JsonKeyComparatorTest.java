/*
 * Checks that JsonKeyComparator orders JSON objects by the value under its public key field, read
 * as a long. When an object lacks that key, the comparison returns zero.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JsonKeyComparatorTest {
    @Test
    @SuppressWarnings("unchecked")
    public void ordersByTheLongKeyAndTreatsAMissingKeyAsEqual() throws Exception {
        JsonKeyComparator comparator = new JsonKeyComparator();
        comparator.key = "ts";
        List<JSONObject> events = new ArrayList<>(Arrays.asList(
                new JSONObject().put("ts", 3000000000L), new JSONObject().put("ts", 5), new JSONObject().put("ts", "20")));
        events.sort(comparator);
        assertEquals(Arrays.asList(5L, 20L, 3000000000L), Arrays.asList(events.get(0).getLong("ts"), events.get(1).getLong("ts"), events.get(2).getLong("ts")));

        assertEquals(0, comparator.compare(new JSONObject(), new JSONObject().put("ts", 1)));
    }
}
