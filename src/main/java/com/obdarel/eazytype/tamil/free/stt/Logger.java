/*
 * A process-wide log filter: the static debug and error methods take the single instance from
 * SingletonHolder, check its level, and forward to its delegate, which by default writes to
 * Android's log. Callers can reassign the public level and delegate fields.
 */
package com.obdarel.eazytype.tamil.free.stt;

public class Logger {
    public enum LogLevel {
        DEBUG,
        INFO,
        ERROR,
        OFF
    }

    /**
     * Starts at OFF, the last enum constant, so nothing is logged until it is lowered; a call
     * passes when level is at or before the call's own level, so INFO lets error through but not
     * debug.
     */
    public LogLevel level = LogLevel.OFF;
    public LoggerDelegate delegate = new DefaultLoggerDelegate();

    public Logger() {}

    public static void debug(String module, String text) {
        Logger logger = SingletonHolder.INSTANCE;
        if (logger.level.compareTo(LogLevel.DEBUG) <= 0) {
            logger.delegate.debug(module, text);
        }
    }

    public static void error(String module, String text, Throwable error) {
        Logger logger = SingletonHolder.INSTANCE;
        if (logger.level.compareTo(LogLevel.ERROR) <= 0) {
            logger.delegate.errorWithThrowable(module, text, error);
        }
    }

    public interface LoggerDelegate {
        void debug(String module, String text);

        void error(String module, String text);

        void errorWithThrowable(String module, String text, Throwable error);

        void info(String module, String text);
    }

    public static class SingletonHolder {
        public static final Logger INSTANCE = new Logger();
    }
}
