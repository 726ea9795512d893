/*
 * Collects providers and turns them into a set of their values on the first get; later addProvider
 * calls resolve at once into that same set. get returns an unmodifiable view of the live set, so
 * values added afterwards show through it.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import u8.b_2;

class SetProvider implements b_2 {

    private volatile Set materialized      = null;
    private volatile Set pendingProviders  = Collections.newSetFromMap(new ConcurrentHashMap());


    SetProvider( Collection collection ){
        pendingProviders.addAll(collection);
    }

    static SetProvider fromCollection(Collection col){
        // The argument must be a Set, or this cast throws ClassCastException.
        Set set = (Set) col;
        return new SetProvider(set);
    }

    private synchronized void resolveAll() {
        Iterator iterator = this.pendingProviders.iterator();

        while(iterator.hasNext()) {
            b_2 provider = (b_2)iterator.next();
            // The set is backed by ConcurrentHashMap, so equal values collapse into one and a null
            // value makes add throw NullPointerException.
            this.materialized.add(provider.get());
        }

        this.pendingProviders = null;
    }

    synchronized void addProvider(b_2 provider) {
        if(this.materialized == null){
            this.pendingProviders.add(provider);
        }else{
            this.materialized.add(provider.get());
        }
    }


    public Set get() {
        Set set = this.materialized;
        if(set == null) {
            synchronized(this) {
                set = this.materialized;
                if(set == null) {
                    this.materialized = set = Collections.newSetFromMap(new ConcurrentHashMap());
                    this.resolveAll();
                }
            }
        }

        return Collections.unmodifiableSet(set);
    }
}
