/*
 * Sends uncaught exceptions from threads that have no handler of their own to one app-supplied
 * callback, installed as the process-wide default handler.
 */
package io.dcloud.chongshi.util;

public class ExceptionHandler {
    public interface CustomExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static void install(final CustomExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::handlerException);
    }
}
