package lifecycle;

import com.trello.rxlifecycle4.OutsideLifecycleException;

import java.util.concurrent.CancellationException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Function implementations handling lifecycle events.
 */
public final class LifecycleFunctions {

    /**
     * Maps an {@code OutsideLifecycleException} to {@code true}; all other errors are passed to {@code Exceptions.propagate}.
     */
    public static final Function<Throwable, Boolean> outsideLifecycleFilter = new Function<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            // Only OutsideLifecycleException becomes true; it is reported as a value rather than
            // rethrown.
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }
            // Every other throwable is handed to Exceptions.propagate here; if that call returns,
            // the result is false.
            Exceptions.propagate(throwable);
            return false;
        }
    };

    /**
     * Guard predicate that only lets through {@code true}, the event that ends the binding.
     */
    public static final Predicate<Boolean> shouldCompleteGuard = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean isLifecycleEvent) throws Exception {
            // Only true passes this guard; null and false are rejected.
            return isLifecycleEvent != null && isLifecycleEvent;
        }
    };

    /**
     * Maps any event to a completable built from a {@code CancellationException} to signal lifecycle cancellation.
     */
    public static final Function<Object, Completable> cancellationMapper = new Function<Object, Completable>() {
        @Override
        public Completable apply(Object ignored) throws Exception {
            // A new CancellationException is built for every event, so no instance is shared
            // between emissions.
            return Completable.error(new CancellationException());
        }
    };
}
