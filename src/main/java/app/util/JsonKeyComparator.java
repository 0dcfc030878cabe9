/*
 * Orders JSONObjects by the long value stored under the public key field, which must be set before
 * the comparator is used.
 */
package app.util;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonKeyComparator implements Comparator{
    public String key;

    @Override
    public int compare(Object _lhs, Object _rhs) {
        int ans = 0;
        JSONObject lhs = (JSONObject)_lhs;
        JSONObject rhs = (JSONObject)_rhs;
        try {
            // If either value is missing or not numeric, the error is printed and the pair counts
            // as equal (0).
            ans = Long.compare(lhs.getLong(key), rhs.getLong(key));
        }catch(JSONException e){
            e.printStackTrace();
        }
        return ans;
    }
}
