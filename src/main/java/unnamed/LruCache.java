/*
 * Keeps entries up to maxSize units, counted by getSize, and evicts the least recently used first;
 * every removal or rejection goes to onItemEvicted.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * Access order is on, so get and put move an entry to the end, and iteration starts at the
     * least recently used.
     */
    public final Map<T,Y> map = new LinkedHashMap<>(100,0.75f,true);
    public long currentSize;
    public long maxSize;

    public LruCache(long maxSize){
        this.maxSize = maxSize;
    }

    public synchronized Y get(T key){
        return map.get(key);
    }
    public synchronized Y put(T key, Y item){
        final long itemSize = getSize(item);
        // An item as large as the whole cache is never stored; with the default size of 1 and a
        // maxSize of 1, every put ends here.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }

        Y result = map.put(key, item);
        if (result != null) {
            currentSize -= getSize(result);
            if (!result.equals(item)) {
                onItemEvicted(key, result);
            }
        }

        trimToSize(maxSize);
        return result;
    }
    public int getSize(Y item) {
        return 1;
    }
    public void onItemEvicted(T key, Y item) {
        // optional override
    }

    public synchronized void trimToSize(long size) {
        while (currentSize > size) {
            Iterator<Map.Entry<T, Y>> i = map.entrySet().iterator();
            // The first entry in access order is the least recently used.
            Map.Entry<T, Y> last = i.next();
            Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            T key = last.getKey();
            i.remove();
            onItemEvicted(key, toRemove);
        }
    }
}
