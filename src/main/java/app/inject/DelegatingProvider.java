/*
 * Stands in for a b_2 whose get() returns null until setDelegate installs the real delegate; after
 * that, get() forwards to it.
 */
package app.inject;

import u8.a_2;
import u8.b_2;

class DelegatingProvider implements b_2 {

    private static final a_2 NOOP_CONSUMER = b_ -> {};
    private static final b_2 UNSET_PROVIDER = () -> {return null;};


    private volatile b_2 delegate;
    private a_2 delegateSetter;


    static DelegatingProvider create() {
        return new DelegatingProvider(NOOP_CONSUMER, UNSET_PROVIDER);
    }

    private DelegatingProvider(a_2 action, b_2 provider) {
        this.delegateSetter = action;
        this.delegate       = provider;
    }


    void setDelegate(b_2 newDelegate) {
        // A second call throws IllegalStateException, because delegate no longer equals
        // UNSET_PROVIDER.
        Preconditions.checkState(this.delegate == UNSET_PROVIDER, "provide() can be called only once.");
        a_2 consumer = null;
        synchronized(this) {
            consumer = this.delegateSetter;
            this.delegateSetter = null;
            this.delegate = newDelegate;
        }

        // Called outside the lock; with create() the consumer is the no-op NOOP_CONSUMER.
        consumer.a(newDelegate);
    }

    public Object get() {
        return this.delegate.get();
    }
}
