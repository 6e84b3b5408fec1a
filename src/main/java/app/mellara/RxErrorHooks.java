package app.mellara;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.QueueOverflowException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import functions.ThrowableConsumer;
import functions.ValueMapper;
import reactive.CompletionSource;
import reactive.StreamSource;
import sources.PipelineSource;

/**
 * Global assembly and error hooks. Each volatile field is read once into a local, so a hook
 * cleared between the null check and the call cannot cause a null dereference.
 */
public final class RxErrorHooks {
    public static volatile ValueMapper<? super PipelineSource, ? extends PipelineSource> maybeHook;
    public static volatile ValueMapper<? super CompletionSource, ? extends CompletionSource> completableHook;
    public static volatile ValueMapper<? super StreamSource, ? extends StreamSource> flowableHook;
    public static volatile ThrowableConsumer<? super Throwable> errorConsumer;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <T, R> R applyUnchecked(ValueMapper<T, R> mapper, T parameter) {
        try {
            return (R)mapper.apply(parameter);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Errors of these types reach the error consumer unwrapped. Any other error is wrapped in
     * UndeliverableException first.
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
    public static <T> PipelineSource<T> onMaybeAssembly(PipelineSource<T> source) {
        ValueMapper<? super PipelineSource, ? extends PipelineSource> f = maybeHook;
        if (f != null) {
            return (PipelineSource<T>)applyUnchecked(f, source);
        }
        return source;
    }

    public static CompletionSource onCompletableAssembly(CompletionSource source) {
        ValueMapper<? super CompletionSource, ? extends CompletionSource> f = completableHook;
        if (f != null) {
            return applyUnchecked(f, source);
        }
        return source;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> StreamSource<T> onFlowableAssembly(StreamSource<T> source) {
        ValueMapper<? super StreamSource, ? extends StreamSource> f = flowableHook;
        if (f != null) {
            return (StreamSource<T>)applyUnchecked(f, source);
        }
        return source;
    }

    /**
     * A null error is replaced with a NullPointerException. If the consumer itself throws, that
     * exception is reported and then the original error is reported too.
     */
    public static void onError(Throwable error) {
        ThrowableConsumer<? super Throwable> ef = errorConsumer;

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

    /**
     * For a live thread this falls back to the thread group when no handler was set, so the
     * handler is not null.
     */
    public static void reportUncaught(Throwable error) {
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }
}
