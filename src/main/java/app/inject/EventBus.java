/*
 * Queues posted events until flushPending runs, then hands each event to the subscriber entries
 * that findSubscribers returns, running each on the executor stored for it. Registration through a
 * keeps, per event class, a concurrent map from handler to executor. Once pendingEvents is set to
 * null it is not recreated, so later events go straight to dispatch.
 */
package app.inject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import s8.a_2;
import s8.b_2;
import s8.c_2;
import s8.d_2;

class EventBus implements d_2, c_2 {

    private final Map subscribersByType;
    private Queue pendingEvents;
    private final Executor executor;

    public static void dispatchToSubscriber(Map.Entry entry, a_2 event) {
        invokeSubscriber(entry, event);
    }

    EventBus(Executor executor) {
        this.subscribersByType  = new HashMap<>();
        this.pendingEvents      = new ArrayDeque();
        this.executor           = executor;
    }

    private synchronized Set findSubscribers(final a_2 event) {
        throw null;
    }

    private static void invokeSubscriber(final Map.Entry subscription, final a_2 event) {
        ((b_2)subscription.getKey()).a(event);
    }

    @Override
    public synchronized void a(Class type, Executor executor, b_2 handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);

        // Registering the same handler again for a type keeps one entry and replaces its executor.
        if(!this.subscribersByType.containsKey(type)) {
            this.subscribersByType.put(type, new ConcurrentHashMap());
        }

        ((ConcurrentHashMap)this.subscribersByType.get(type)).put(handler, executor);
    }


    void flushPending() {
        Queue pending = null;
        // The queue is detached under the lock so later f calls see null and dispatch directly; a
        // second flush finds null and does nothing.
        synchronized(this) {
            if(this.pendingEvents != null) {
                pending = this.pendingEvents;
                this.pendingEvents = null;
            }
        }

        // Replays the queued events in posting order through f, outside the lock; f now dispatches
        // instead of queueing.
        if(pending != null) {
            Iterator iterator = pending.iterator();

            while(iterator.hasNext()) {
                a_2 event = (a_2)iterator.next();
                this.f(event);
            }
        }

    }

    public void f(a_2 event) {
        Preconditions.checkNotNull(event);
        synchronized(this) {
            if(this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }

        Iterator iterator = this.findSubscribers(event).iterator();

        while(iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            Executor entryExecutor = (Executor)entry.getValue();
            // Each subscriber runs on its own executor, so the order of delivery across
            // subscribers is decided by those executors.
            entryExecutor.execute(() -> dispatchToSubscriber(entry, event));
        }
    }
}
