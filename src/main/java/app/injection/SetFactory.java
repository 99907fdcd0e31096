package app.injection;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

/**
 * Provider that creates a Set.
 * Providers added before the first get() call are collected in "pending", a concurrent set.
 * get() then resolves them to concrete objects and stores them in the result set.
 * Providers added after that are resolved immediately and added to the result.
 * The set returned by get() is an unmodifiable view of the result.
 */
public class SetFactory<T> implements Provider<Set<T>> {

    /**
     * Stays null until the first get(); addProvider checks it to choose between queuing a provider
     * and resolving it at once.
     */
    public volatile Set<T> result = null;
    public volatile Set<Provider<T>> pending;

    public SetFactory(Collection<Provider<T>> pendingProviders) {
        pending = Collections.newSetFromMap(new ConcurrentHashMap<Provider<T>, Boolean>());
        pending.addAll(pendingProviders);
    }

    @SuppressWarnings("unchecked")
    public static SetFactory<?> fromCollection(Collection<Provider<?>> providers) {
        // The raw cast requires providers to actually be a Set at runtime, or a ClassCastException
        // is thrown.
        return new SetFactory<>((Set) providers);
    }

    // Must be synchronized.
    public synchronized void addProvider(Provider<T> provider) {
        if (result == null) {
            pending.add(provider);
        } else {
            result.add(provider.get());
        }
    }

    @Override
    public Set<T> get() {
        // pending turns null only once resolveAll() is done, so a caller never sees a partial set.
        if (pending != null) {
            synchronized (this) {
                if (result == null) {
                    // resolveAll() writes into result, so result must be assigned before it runs.
                    result = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
                    resolveAll();
                }
            }
        }

        // A new read-only view is made on each call; items that addProvider adds later still show
        // through it.
        return Collections.unmodifiableSet(result);
    }

    @SuppressWarnings("UseBulkOperation")
    public final synchronized void resolveAll() {
        for (Provider<T> provider : pending) {
            result.add(provider.get());
        }
        // resolveAll() may run only once: on a second call the loop over a null pending throws
        // NullPointerException.
        pending = null;
    }
}
