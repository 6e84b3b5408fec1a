package lifecycle;

import com.trello.rxlifecycle4.OutsideLifecycleException;

import java.util.concurrent.CancellationException;

import xb.e;
import xb.g;

/**
 * Function implementations handling lifecycle events.
 */
public final class LifecycleFunctions {

    /**
     * Maps an {@code OutsideLifecycleException} to {@code true}; all other errors are passed to {@code wb.a_2.a}.
     */
    public static final e<Throwable, Boolean> outsideLifecycleFilter = new e<Throwable, Boolean>() {
        @Override
        public Boolean apply(Throwable throwable) throws Exception {
            // Only OutsideLifecycleException becomes true; it is reported as a value rather than
            // rethrown.
            if (throwable instanceof OutsideLifecycleException) {
                return true;
            }
            // Every other throwable is handed to wb.a_2.a here; if that call returns, the result
            // is false.
            wb.a_2.a(throwable);
            return false;
        }
    };

    /**
     * Guard predicate that only allows non-{@literal null} events.
     */
    public static final g<Boolean> notNullGuard = new g<Boolean>() {
        @Override
        public boolean test(Boolean isLifecycleEvent) throws Exception {
            // Only null is rejected; both true and false pass this guard.
            return isLifecycleEvent != null;
        }
    };

    /**
     * Maps any event to a completable built from a {@code CancellationException} to signal lifecycle cancellation.
     */
    public static final e<Object, ub.a_2> cancellationMapper = new e<Object, ub.a_2>() {
        @Override
        public ub.a_2 apply(Object ignored) throws Exception {
            // A new CancellationException is built for every event, so no instance is shared
            // between emissions.
            return ub.a_2.a(new CancellationException());
        }
    };
}
