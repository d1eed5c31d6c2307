package io.dcloud.chongshi.util;

/**
 * 全局未捕获异常交给自定义处理。
 */
public class ExceptionHandler {
    public interface CustomExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static void install(final CustomExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::handlerException);
    }
}
