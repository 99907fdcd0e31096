package app.injection;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A {@link Provider} whose delegate is set once later; listeners are notified when it is set.
 */
public class DelegateFactory<T> implements Provider<T>, Deferred<T> {
    @SuppressWarnings("unchecked")
    public static final Provider<Object> NULL_PROVIDER =
            () -> null;
    public static final DeferredHandler<Object> EMPTY_FACTORY = provider -> {};

    @GuardedBy("this")
    public DeferredHandler<T> factory;
    /**
     * Volatile so the unlocked reads in whenAvailable and setProvider see a provider set on another
     * thread.
     */
    public volatile Provider<T> provider;

    public DelegateFactory(DeferredHandler<T> factory, Provider<T> provider) {
        this.factory = factory;
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <T> DelegateFactory<T> empty() {
        return new DelegateFactory<>((DeferredHandler<T>) (DeferredHandler<?>) EMPTY_FACTORY, (Provider<T>) (Provider<?>) NULL_PROVIDER);
    }

    public static <T> DelegateFactory<T> ofProvider(Provider<T> provider) {
        // Unless the given provider is NULL_PROVIDER, it already counts as set, so whenAvailable
        // calls each listener at once and the null factory is never read.
        return new DelegateFactory<>(null, provider);
    }

    @Override
    public void whenAvailable(@NonNull DeferredHandler<T> factory) {
        Provider<T> resolvedProvider = null;
        Provider<T> currentProvider = this.provider;
        // Fast path without the lock. The listener runs on the caller's thread.
        if (currentProvider != NULL_PROVIDER) {
            // Provider has already been set
            factory.handle(currentProvider);
            return;
        }

        synchronized (this) {
            currentProvider = this.provider;
            // The provider may have been set while waiting for the lock

            if (currentProvider != NULL_PROVIDER) {
                resolvedProvider = currentProvider;
            } else {
                // Make it so that when setProvider is eventually called, we
                // propagate events to the previous listener and the new one

                DeferredHandler<T> oldFactory = this.factory;
                // Chains listeners so that, on setProvider, earlier listeners fire before later
                // ones, in registration order.
                this.factory = (newProvider) -> DelegateFactory.propagate(oldFactory, factory, newProvider);
            }
        }

        // The listener is called outside the lock so it can call back into this factory without
        // holding the monitor.
        if (resolvedProvider != null) {
            // Provider has been set
            factory.handle(resolvedProvider);
        }
    }

    @Override
    public T get() {
        return this.provider.get();
    }

    public void setProvider(Provider<T> provider) {
        if (this.provider != NULL_PROVIDER) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        DeferredHandler<T> listener;
        synchronized (this) {
            listener = this.factory;
            // After this, provider is no longer the sentinel, so later listeners take the fast
            // path and the dropped chain is never needed.
            this.factory = null;
            this.provider = provider;
        }

        listener.handle(provider);
    }

    public static void propagate(DeferredHandler first, DeferredHandler second, Provider provider) {
        first.handle(provider);
        second.handle(provider);
    }
}
