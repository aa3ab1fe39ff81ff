/*
 * Pairs a context with a string key; a static map shared by all instances can hold instances under
 * string keys.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InstanceCache {

    public static final Map<String, InstanceCache> instances = new HashMap<>();

    public final Context context;
    public final String key;

    public InstanceCache(Context context, String key) {
        this.context = context;
        this.key = key;
    }


}
