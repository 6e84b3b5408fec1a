/*
 * Immutable holder for the observable that marks when a binding ends, with equality, hashing and
 * text all delegated to that observable.
 */
package lifecycle;

import com.trello.rxlifecycle4.internal.Preconditions;

import io.reactivex.rxjava3.core.Observable;

public final class LifecycleTransformer<T> {
    public final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Two transformers are equal when they wrap equal observables, regardless of T, since
        // generics are erased.
        LifecycleTransformer<?> that = (LifecycleTransformer) o;
        return this.observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return this.observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{observable=" + this.observable + '}';
    }
}
