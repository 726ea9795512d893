/*
 * Holds decoder factories keyed by class. Lookup picks the first registered entry whose class is
 * the queried class or a supertype of it, and returns null when none fits. Registration and lookup
 * both lock the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import load.DecoderFactory;

public class ResourceDecoderRegistry {
    private final List factories = new ArrayList();

    public synchronized void register(Class cls, DecoderFactory factory) {
        this.factories.add(new DecoderEntry(cls, factory));
    }

    public synchronized DecoderFactory getFactory(Class cls) {
        int size = this.factories.size();
        // The scan stops at the first match, so an entry registered for Object shadows every
        // narrower entry registered after it.
        for (int i = 0; i < size; i++) {
            DecoderEntry decoderEntry = (DecoderEntry) this.factories.get(i);
            if (decoderEntry.handles(cls)) {
                return decoderEntry.factory;
            }
        }
        return null;
    }

    private static final class DecoderEntry {
        private final Class dataClass;
        final DecoderFactory factory;

        DecoderEntry(Class cls, DecoderFactory factory) {
            this.dataClass = cls;
            this.factory = factory;
        }

        boolean handles(Class cls) {
            return this.dataClass.isAssignableFrom(cls);
        }
    }
}
