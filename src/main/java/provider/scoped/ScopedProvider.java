package provider.scoped;

import com.google.firebase.components.Preconditions;
import com.google.firebase.inject.Provider;

/** A scoped {@link Provider} which caches the return value from the delegate. */
public final class ScopedProvider<T> implements Provider<T> {

    /**
     * Sentinel that no delegate can return, so a null result is still cached and the delegate is
     * not called again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /** Wraps the given delegate {@link Provider} in a {@code ScopedProvider}. */
    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        Preconditions.checkNotNull(delegate);
        if (delegate instanceof ScopedProvider) {
            return delegate;
        }
        return new ScopedProvider<>(delegate);
    }

    /**
     * Throws an exception if the previous result differs from the new result (i.e. there was a
     * recursive call).
     */
    public static Object checkResult(Object check, Object test) {
        if (check != UNINITIALIZED && check != test) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + check
                            + " & "
                            + test
                            + ". "
                            + "This is likely due to a circular dependency.");
        }
        return test;
    }

    /** Returns an instance from the underlying {@link Provider}. */
    @Override
    public T get() {
        Object result = instance;
        // A DCL is safe here because the "instance" variable is volatile and our code will work
        // correctly if get() is called more than once.
        if (result == UNINITIALIZED) {
            synchronized (this) { // synchronize and memoize the scoped instance.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = checkResult(instance, result);
                    /* First time through: null out the delegate. */
                    delegate = null;
                }
            }
        }

        return (T) result;
    }
}
