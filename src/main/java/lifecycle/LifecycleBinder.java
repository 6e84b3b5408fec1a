package lifecycle;

import ub.c_2;
import xb.e;
import xb.g;

public class LifecycleBinder {
    /**
     * No null check here; the LifecycleTransformer constructor checks the observable.
     */
    public static <T, R> LifecycleTransformer<T> bind(c_2<R> lifecycle) {
        return new LifecycleTransformer<>(lifecycle);
    }

    public static <T, R> LifecycleTransformer<T> bindUntilCorrespondingEvent(c_2<R> lifecycle, e<R, R> correspondingEvents) {
        gb.a_2.a(lifecycle, "lifecycle == null");
        gb.a_2.a(correspondingEvents, "correspondingEvents == null");
        return bind(lifecycleEventCheck(lifecycle.l(), correspondingEvents));
    }

    public static <T, R> LifecycleTransformer<T> bindUntilEvent(c_2<R> lifecycle, final R r) {
        gb.a_2.a(lifecycle, "lifecycle == null");
        gb.a_2.a(r, "event == null");
        return bind(takeUntilEvent(lifecycle, r));
    }

    public static <R> c_2<Boolean> lifecycleEventCheck(c_2<R> lifecycle, e<R, R> correspondingEvents) {
        return c_2.d(lifecycle.n(1L).i(correspondingEvents), lifecycle.m(1L), new xb.b_2<R, R, Boolean>() {
            @Override
            public Boolean apply(R lastLifecycle, R currentEvent) throws Exception {
                // The result is true when the two values are equal; equals is called on
                // currentEvent, so a null currentEvent throws NullPointerException.
                return Boolean.valueOf(currentEvent.equals(lastLifecycle));
            }
        }).j(LifecycleFunctions.outsideLifecycleFilter).g(LifecycleFunctions.notNullGuard);
    }

    public static <R> c_2<R> takeUntilEvent(c_2<R> lifecycle, final R r) {
        return lifecycle.g(new g<R>() {
            @Override
            public boolean test(R lifecycleEvent) throws Exception {
                // The match uses equals on the emitted event. When called from bindUntilEvent, r
                // is non-null because it is checked there first.
                return lifecycleEvent.equals(r);
            }
        });
    }
}
