/*
 * Turns a throwable into text and writes it through CrashFileWriter and the error log. The stack
 * traces of the throwable and of each cause in its chain are printed into one string. If that
 * formatting throws, the string stays empty and the empty text is still written. The context and
 * isUncaught parameters are not read.
 */
package app.core;

import android.content.Context;

import utils.CrashFileWriter;
import logging.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashSaver {

    public static final void saveCrash(Context context, Throwable thr, boolean isUncaught) {
        PrintWriter printWriter = null;
        String str = "";
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            thr.printStackTrace(printWriter);
            Throwable cause = thr.getCause();
            // Walks the cause chain one link at a time, printing each cause's trace after the top
            // one.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            str = stringWriter.toString();
        } catch (Exception e) {
            Logger.logException(e);
            Logger.error("CrashSaver catch: " + e.toString());
        } finally {
            try {
                if (stringWriter != null) {
                    stringWriter.close();
                }
            } catch (IOException e) {
                Logger.logException(e);
                Logger.error("CrashSaver finally: " + e.toString());
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }
        CrashFileWriter.write(str);
        Logger.error("CrashSaver: " + str);
    }
}
