/*
 * Lazily creates one process-wide pool of four daemon threads, named task-1, task-2 and so on, and
 * hands the same pool to every caller.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads for short jobs (cache reads, saving files).
 */
public class TaskExecutor {

    /**
     * volatile, so that the double-checked creation in getInstance publishes a fully built pool to
     * other threads.
     */
    private static volatile ExecutorService sExecutor;

    public static ExecutorService getInstance() {
        if (sExecutor == null) {
            synchronized (TaskExecutor.class) {
                if (sExecutor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    sExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "task-" + count.incrementAndGet());
                            // Daemon threads don't keep the JVM from exiting while tasks are still
                            // pending.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
        return sExecutor;
    }
}
