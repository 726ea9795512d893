/*
 * Computes the wrapped provider's value once, on the first get, and caches it.
 */
package app.inject;

import u8.b_2;

public class LazyProvider implements b_2 {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value;
    private volatile b_2 provider;

    public LazyProvider(b_2 provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    public Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        // Comparing with a private sentinel instead of null lets a null result be cached too; the
        // second check inside the lock stops two threads from both calling provider.get().
        if(result == uninitialized) {
            synchronized(this) {
                result = this.value;
                if(result == uninitialized) {
                    result = this.provider.get();
                    this.value = result;
                    this.provider = null;
                }
            }
        }

        return result;
    }
}
