/*
 * Keeps encoders grouped into named buckets and answers which encoders, or which resource classes,
 * fit a given pair of data and resource classes. register adds an entry to a bucket. On first use
 * of a name it creates that bucket and appends the name to the lookup order. The getters walk
 * buckets in that order and entries within a bucket in registration order. reorderBuckets moves
 * chosen buckets to the front, and every public method locks the registry, so lookups never see a
 * half-changed order.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    /**
     * Lookup order of bucket names. After reorderBuckets a name may appear here with no bucket
     * behind it, and the getters skip such names.
     */
    private final List bucketOrder = new ArrayList();
    private final Map buckets = new HashMap();

    private synchronized List getOrCreateBucket(String str) {
        if (!this.bucketOrder.contains(str)) {
            this.bucketOrder.add(str);
        }
        List list = (List) this.buckets.get(str);
        if (list == null) {
            list = new ArrayList();
            this.buckets.put(str, list);
        }
        return list;
    }

    public synchronized void register(String str, Encoder encoder, Class dataClass, Class resourceClass) {
        getOrCreateBucket(str).add(new EncoderEntry(dataClass, resourceClass, encoder));
    }

    public synchronized List getEncoders(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Results follow bucket order first, so an encoder in an earlier bucket always comes
        // before any encoder in a later one.
        for (String str : (List<String>) this.bucketOrder) {
            List list = (List) this.buckets.get(str);
            if (list != null) {
                for (EncoderEntry encoderEntry : (List<EncoderEntry>) list) {
                    if (encoderEntry.matches(dataClass, resourceClass)) {
                        arrayList.add(encoderEntry.encoder);
                    }
                }
            }
        }
        return arrayList;
    }

    public synchronized List getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (List<String>) this.bucketOrder) {
            List list = (List) this.buckets.get(str);
            if (list != null) {
                for (EncoderEntry encoderEntry : (List<EncoderEntry>) list) {
                    // Each resource class is listed once, even when entries in several buckets
                    // share it.
                    if (encoderEntry.matches(dataClass, resourceClass) && !arrayList.contains(encoderEntry.resourceClass)) {
                        arrayList.add(encoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Names in the given list go first, in the list's order, and the remaining old names follow in
     * their previous relative order. For an order of [a, b, c] and a list of [c, x], the result is
     * [c, x, a, b].
     */
    public synchronized void reorderBuckets(List list) {
        List arrayList = new ArrayList(this.bucketOrder);
        this.bucketOrder.clear();
        for (String str : (List<String>) list) {
            this.bucketOrder.add(str);
        }
        for (String str : (List<String>) arrayList) {
            if (!list.contains(str)) {
                this.bucketOrder.add(str);
            }
        }
    }

    private static class EncoderEntry {
        private final Class dataClass;
        final Class resourceClass;
        final Encoder encoder;

        public EncoderEntry(Class dataClass, Class resourceClass, Encoder encoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        /**
         * Matches when the given data class is the registered one or a subtype of it, and the
         * registered resource class is the requested one or a subtype of it. For example, an entry
         * for (Object, Integer) matches a query of (String, Number).
         */
        public boolean matches(Class cls, Class targetClass) {
            return this.dataClass.isAssignableFrom(cls) && targetClass.isAssignableFrom(this.resourceClass);
        }
    }
}
