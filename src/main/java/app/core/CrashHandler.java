/*
 * On first construction, installs a process-wide uncaught-exception handler. It saves the crash to
 * a file through CrashSaver and then passes it to the handler that was installed before, so the
 * earlier crash behaviour still follows.
 */
package app.core;

import android.content.Context;

public class CrashHandler {
    public static CrashHandler instance;
    public Context appContext;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.appContext = context.getApplicationContext();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                recordException(e, true);
                defaultHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * Creates the instance on the first call. Later calls return that instance and ignore the
     * context passed.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    public final void recordException(Throwable e, boolean toFile) {
        CrashSaver.saveCrash(appContext, e, toFile);
    }
}
