/*
 * Caches one value per triple of classes. get builds its lookup key by reusing a single spare key
 * held in an atomic reference, so repeated lookups usually avoid allocating. put always stores a
 * freshly built key. A null passed to put is stored as one shared empty entry, and isEmptyValue
 * recognises that entry, so a cached answer of null can be told apart.
 */
package app.registry;

import com.bumptech.glide.load.engine.q_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import cachekey.ClassTripleKey;
import transcode.DefaultTranscoder;

public class LoadPathCache {
    private static final q_2 emptyEntry = new q_2(Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new com.bumptech.glide.load.engine.g_2(Object.class, Object.class, Object.class,
                            Collections.emptyList(), new DefaultTranscoder(), null)),
            null);
    private final androidx.collection.a_2 cache = new androidx.collection.a_2();
    private final AtomicReference reusableKey = new AtomicReference();

    private ClassTripleKey obtainKey(Class first, Class second, Class third) {
        // getAndSet(null) hands the spare key to only one thread at a time, so two callers never
        // mutate the same key. A caller that finds no spare key allocates its own.
        ClassTripleKey key = (ClassTripleKey) this.reusableKey.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey();
        }
        key.set(first, second, third);
        return key;
    }

    public q_2 get(Class first, Class second, Class third) {
        ClassTripleKey obtainKey = obtainKey(first, second, third);
        q_2 entry;
        synchronized (this.cache) {
            entry = (q_2) this.cache.get(obtainKey);
        }
        // The key is returned for reuse only after the lookup has finished, because the next
        // caller overwrites its classes.
        this.reusableKey.set(obtainKey);
        return entry;
    }

    public boolean isEmptyValue(q_2 entry) {
        return emptyEntry.equals(entry);
    }

    public void put(Class first, Class second, Class third, q_2 entry) {
        synchronized (this.cache) {
            androidx.collection.a_2 map = this.cache;
            // A new key is stored here because the spare key gets reset by obtainKey and must
            // never end up inside the cache.
            ClassTripleKey key = new ClassTripleKey(first, second, third);
            if (entry == null) {
                entry = emptyEntry;
            }
            map.put(key, entry);
        }
    }
}
