/*
 * Installs a process-wide uncaught-exception handler that logs the thread name and full stack
 * trace through FileLogger, then passes the crash on to whichever handler was set before.
 */
package monitor;

import android.app.Application;

import com.pelmevex.app89296.util.log.FileLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught crash to the app's event log before the process ends, so that the next log
 * upload carries it.
 */
public class AppMonitor {
    private static boolean installed;

    public static synchronized void init(Application application) {
        // A second call would wrap this handler around itself and log each crash twice.
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                FileLogger.instance.info("thread:" + thread.getName() + "\n" + trace, "崩溃");
                // Handing on lets the earlier handler, normally the platform's, end the process as
                // usual.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
