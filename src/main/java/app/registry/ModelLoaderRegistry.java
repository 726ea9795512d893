/*
 * Maps classes to factories by registration order. getFactory returns the first registered entry
 * whose class is the queried class or one of its supertypes, or null when none fits. Both public
 * methods lock the registry.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelLoaderRegistry {
    private final List factories = new ArrayList();

    public synchronized void register(Class cls, ModelLoaderFactory factory) {
        this.factories.add(new FactoryEntry(cls, factory));
    }

    public synchronized ModelLoaderFactory getFactory(Class cls) {
        int size = this.factories.size();
        // Registration order decides ties. After register(Object, A) and then register(String, B),
        // getFactory(String) returns A, so narrower types must be registered first.
        for (int i = 0; i < size; i++) {
            FactoryEntry factoryEntry = (FactoryEntry) this.factories.get(i);
            if (factoryEntry.handles(cls)) {
                return factoryEntry.factory;
            }
        }
        return null;
    }

    private static final class FactoryEntry {
        private final Class handledType;
        final ModelLoaderFactory factory;

        FactoryEntry(Class cls, ModelLoaderFactory factory) {
            this.handledType = cls;
            this.factory = factory;
        }

        boolean handles(Class cls) {
            return this.handledType.isAssignableFrom(cls);
        }
    }
}
