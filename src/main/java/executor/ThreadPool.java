package executor;

/**
 * Runs jobs on the app's background threads (those of TaskExecutor).
 */
public class ThreadPool {

    public static void init() {
        TaskExecutor.getInstance();
    }

    public static void execute(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable);
    }
}
