/*
 * Holds replaceable global hooks for RxJava Maybe, Completable and Flowable assembly, plus a
 * global error consumer, and routes errors that cannot be delivered. Each assembly method reads
 * its volatile hook once; if a hook is set, it passes the source through it via applyUnchecked,
 * and otherwise it returns the source unchanged. onError sorts the throwable with isCriticalError
 * and wraps non-critical ones in UndeliverableException before handing the result to
 * errorConsumer. When no consumer is set, or the consumer throws, the error is printed and passed
 * to the current thread's uncaught exception handler. The hooks are public static fields, so any
 * thread may set or clear them at any time.
 */
package app.mellara;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.QueueOverflowException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public final class RxErrorHooks {
    public static volatile Function<? super Maybe, ? extends Maybe> maybeHook;
    public static volatile Function<? super Completable, ? extends Completable> completableHook;
    public static volatile Function<? super Flowable, ? extends Flowable> flowableHook;
    public static volatile Consumer<? super Throwable> errorConsumer;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <T, R> R applyUnchecked(Function<T, R> mapper, T parameter) {
        try {
            return (R)mapper.apply(parameter);
        } catch (Throwable ex) {
            // Whatever the mapper throws goes through ExceptionHelper.wrapOrThrow, so callers of
            // the assembly methods see it as an unchecked throwable.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Errors of these types reach the consumer as they are; onError wraps every other non-null
     * throwable first. For example, an IllegalArgumentException passes through unwrapped, while an
     * IOException arrives inside an UndeliverableException.
     */
    public static boolean isCriticalError(Throwable error) {
        if (error instanceof OnErrorNotImplementedException) {
            return true;
        }
        if (error instanceof MissingBackpressureException) {
            return true;
        }
        if (error instanceof QueueOverflowException) {
            return true;
        }
        if (error instanceof IllegalStateException) {
            return true;
        }
        if (error instanceof NullPointerException) {
            return true;
        }
        if (error instanceof IllegalArgumentException) {
            return true;
        }
        return error instanceof CompositeException;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> Maybe<T> onMaybeAssembly(Maybe<T> source) {
        // The volatile field is copied to a local once, so a concurrent clear between the null
        // check and the call cannot cause a NullPointerException.
        Function<? super Maybe, ? extends Maybe> f = maybeHook;
        if (f != null) {
            return (Maybe<T>)applyUnchecked(f, source);
        }
        return source;
    }

    public static Completable onCompletableAssembly(Completable source) {
        Function<? super Completable, ? extends Completable> f = completableHook;
        if (f != null) {
            return applyUnchecked(f, source);
        }
        return source;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> Flowable<T> onFlowableAssembly(Flowable<T> source) {
        Function<? super Flowable, ? extends Flowable> f = flowableHook;
        if (f != null) {
            return (Flowable<T>)applyUnchecked(f, source);
        }
        return source;
    }

    public static void onError(Throwable error) {
        Consumer<? super Throwable> ef = errorConsumer;

        // A null argument is turned into a NullPointerException and skips the wrapping step.
        if (error == null) {
            error = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else {
            if (!isCriticalError(error)) {
                error = new UndeliverableException(error);
            }
        }

        if (ef != null) {
            try {
                ef.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        error.printStackTrace();
        reportUncaught(error);
    }

    public static void reportUncaught(Throwable error) {
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }
}
