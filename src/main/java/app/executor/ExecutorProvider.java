/*
 * Holds a replaceable ExecutorFactory in a volatile field, so a swapped factory is seen by all
 * threads. The default factory builds fixed-size pools with an unbounded queue whose idle threads,
 * core threads included, expire.
 */
package app.executor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {

  public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

  public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return factory;
  }

  public static class DefaultExecutorFactory implements ExecutorFactory {

    public DefaultExecutorFactory() {}

    @Override
    @NonNull
    public ExecutorService createSingleThreadExecutor(ThreadFactory threadFactory, ThreadPriority priority) {
      // A pool of one runs tasks one at a time in submission order.
      return createExecutor(1, threadFactory, priority);
    }

    @SuppressLint("ThreadPoolCreation")
    @NonNull
    public ExecutorService createExecutor(
        int poolSize, ThreadFactory threadFactory, ThreadPriority priority) {
      // 创建一个ExecutorService，该ExecutorService的线程池中有poolSize个线程，线程池中的线程可以存活60s，
      // 在存活60s后如果没有任务可执行，则该线程会被终止并从线程池中移除。

      ThreadPoolExecutor threadPoolExecutor =
          new ThreadPoolExecutor(
              poolSize,
              poolSize,
              60L,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<Runnable>(),
              threadFactory);
      // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
      // poolSize, never rejects a task for lack of room, and holds no threads while idle.
      threadPoolExecutor.allowCoreThreadTimeOut(true);
      // The wrapper stops callers from casting back to ThreadPoolExecutor to resize or reconfigure
      // the pool.
      return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
  }
}
