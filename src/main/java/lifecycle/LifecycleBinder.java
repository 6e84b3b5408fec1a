/*
 * Builds LifecycleTransformer objects from a lifecycle event stream, ending either at one named
 * event or at the event that corresponds to the first one observed.
 */
package lifecycle;

import com.trello.rxlifecycle4.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

public class LifecycleBinder {
    public static <T, R> LifecycleTransformer<T> bind(Observable<R> lifecycle) {
        return new LifecycleTransformer<>(lifecycle);
    }

    public static <T, R> LifecycleTransformer<T> bindUntilCorrespondingEvent(Observable<R> lifecycle, Function<R, R> correspondingEvents) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(correspondingEvents, "correspondingEvents == null");
        // share lets the take(1) and skip(1) branches in lifecycleEventCheck use one upstream
        // subscription.
        return bind(lifecycleEventCheck(lifecycle.share(), correspondingEvents));
    }

    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable<R> lifecycle, final R r) {
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(r, "event == null");
        return bind(takeUntilEvent(lifecycle, r));
    }

    public static <R> Observable<Boolean> lifecycleEventCheck(Observable<R> lifecycle, Function<R, R> correspondingEvents) {
        // The first event is mapped to its corresponding end event and compared with each later
        // event; if the first maps to D, later events A and D yield false then true. An
        // OutsideLifecycleException becomes true, and the filter drops every false.
        return Observable.combineLatest(lifecycle.take(1L).map(correspondingEvents), lifecycle.skip(1L), new BiFunction<R, R, Boolean>() {
            @Override
            public Boolean apply(R lastLifecycle, R currentEvent) throws Exception {
                return Boolean.valueOf(currentEvent.equals(lastLifecycle));
            }
        }).onErrorReturn(LifecycleFunctions.outsideLifecycleFilter).filter(LifecycleFunctions.shouldCompleteGuard);
    }

    public static <R> Observable<R> takeUntilEvent(Observable<R> lifecycle, final R r) {
        return lifecycle.filter(new Predicate<R>() {
            @Override
            public boolean test(R lifecycleEvent) throws Exception {
                // Passes only events equal to r, so the stream emits exactly at the target event.
                return lifecycleEvent.equals(r);
            }
        });
    }
}
