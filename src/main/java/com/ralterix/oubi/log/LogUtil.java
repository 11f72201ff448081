/*
 * Static front end for logging: each call formats the message with a fixed prefix and prints it to
 * logcat when its level passes LOG_LEVEL. When the level also passes LOG_FILE_LEVEL and
 * WRITE_LOG_TO_FILE is set, it builds a comma-separated record and sends it to LogService's
 * handler for file storage. The per-level methods d, v, i, w and e all lead into log, optionally
 * with a Throwable whose stack trace and top line number go into the record. Android levels are
 * mapped onto the TangLogLevel scale for the record.
 */
package com.ralterix.oubi.log;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ralterix.oubi.util.DateUtil;

import java.util.Date;

/**
 * 日志输出工具类
 */
public class LogUtil {
    private static final String TAG = "Log"; //$NON-NLS-1$

    /** 将log写入文件 */
    public static boolean WRITE_LOG_TO_FILE = true;
    /** 日志显示的级别，只有大于或等于这个级别的日志才能被输出 */
    public static int LOG_LEVEL = Log.DEBUG;
    /** 日志写入文件的级别，只有大于或等于这个级别的日志才能被写入文件 */
    public static int LOG_FILE_LEVEL = Log.INFO;
    /** 分割符号 */
    public static final String CONNECTOR = "->";
    /** 固定前缀 */
    public static final String PREFIX = "MST->>"; //$NON-NLS-1$

    static {
        // Runs on class load and overrides the DEBUG initializer, so by default every level
        // reaches logcat unless LOG_LEVEL is changed later.
        Log.d(TAG, "BuildConfig.Debug = true"); //$NON-NLS-1$
        LOG_LEVEL = Log.VERBOSE;
    }

    /**
     * application日志级别
     */
    enum TangLogLevel {
        /**
         * These numbers run opposite to Android's, so a smaller value means more severe: LEVEL_ERR
         * is 2 while Log.ERROR is 6. Only these numbers appear in the file record.
         */
        LEVEL_NONE(0), LEVEL_EMERG(1), LEVEL_ERR(2), LEVEL_WARNING(3), LEVEL_INFO(4), LEVEL_DEBUG(5), LEVEL_ALL(6);
        private int level;
        private TangLogLevel(int level) {
            this.level = level;
        }
        public int getLevel() {
            return level;
        }
    }

    /**
     * 打印信息，实质调用{@link #log(String, int, String, Object...)}
     */
    public static void d(String tag, String message, Object... objs) {
        // LOG_LEVEL is checked here and again in log. Failing this gate also skips file output,
        // and with LOG_FILE_LEVEL at INFO (4), d calls (DEBUG 3) reach logcat but never the file.
        if (LOG_LEVEL <= Log.DEBUG) {
            log(tag, Log.DEBUG, message, objs);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (LOG_LEVEL <= Log.DEBUG) {
            // The Throwable overloads pass no format arguments, so a message containing specifiers
            // such as %d falls back to unformatted text in log.
            log(tag, throwable, Log.DEBUG, message);
        }
    }

    public static void v(String tag, String message, Object... objs) {
        if (LOG_LEVEL <= Log.VERBOSE) {
            log(tag, null, Log.VERBOSE, message, objs);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (LOG_LEVEL <= Log.VERBOSE) {
            log(tag, throwable, Log.VERBOSE, message);
        }
    }

    public static void i(String tag, String message, Object... objs) {
        if (LOG_LEVEL <= Log.INFO) {
            log(tag, null, Log.INFO, message, objs);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (LOG_LEVEL <= Log.INFO) {
            log(tag, throwable, Log.INFO, message);
        }
    }

    public static void w(String tag, String message, Object... objs) {
        if (LOG_LEVEL <= Log.WARN) {
            log(tag, null, Log.WARN, message, objs);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (LOG_LEVEL <= Log.WARN) {
            log(tag, throwable, Log.WARN, message);
        }
    }

    public static void e(String tag, String message, Object... objs) {
        if (LOG_LEVEL <= Log.ERROR) {
            log(tag, null, Log.ERROR, message, objs);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (LOG_LEVEL <= Log.ERROR) {
            log(tag, throwable, Log.ERROR, message);
        }
    }

    /**
     * 打印日志信息到控制台，并且将日志信息保存到文件<br>
     *
     * @param tag 日志标签
     * @param level 日志级别，取值于{@link android.util.Log}中的级别
     * @param message 日志信息，如有多个参数，用通配符表示
     * @param objs 日志信息所需要的参数
     */
    public static void log(String tag, int level, String message, Object... objs) {
        // Unlike the per-level methods, this applies no LOG_LEVEL gate of its own. log still
        // filters logcat output, but the file check depends only on LOG_FILE_LEVEL.
        log(tag, null, level, message, objs);
    }

    /**
     * 打印日志信息<br>
     *
     * @param tag 日志标签
     * @param level 日志级别，取值于{@link android.util.Log}中的级别
     * @param throwable 运行错误抛出的异常
     * @param message 日志信息，如有多个参数，用通配符表示
     * @param objs 日志信息所需要的参数
     */
    public static void log(String tag, Throwable throwable, int level, String message, Object... objs) {
        String output = null;
        // DEBUG's value is kept for any level the switch does not list.
        int tangLogLevel = TangLogLevel.LEVEL_DEBUG.getLevel();

        try {
            // A stray specifier, such as a trailing "100%" or "%d" with no argument, makes format
            // throw, and the raw prefixed text is used instead.
            output = String.format(PREFIX + message, objs);
        } catch (Exception e) {
            Log.e(TAG, "log->exception:" + e.getMessage()); //$NON-NLS-1$
            output = PREFIX + message;
        }

        // Each case maps the Android level to its TangLogLevel value and prints only when level >=
        // LOG_LEVEL. ASSERT is printed through Log.e.
        switch (level) {
            case Log.ERROR:
                tangLogLevel = TangLogLevel.LEVEL_ERR.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.e(tag, output);
                    } else {
                        Log.e(tag, output, throwable);
                    }
                }
                break;
            case Log.DEBUG:
                tangLogLevel = TangLogLevel.LEVEL_DEBUG.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.d(tag, output);
                    } else {
                        Log.d(tag, output, throwable);
                    }
                }
                break;
            case Log.VERBOSE:
                tangLogLevel = TangLogLevel.LEVEL_ALL.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.v(tag, output);
                    } else {
                        Log.v(tag, output, throwable);
                    }
                }
                break;
            case Log.WARN:
                tangLogLevel = TangLogLevel.LEVEL_WARNING.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.w(tag, output);
                    } else {
                        Log.w(tag, output, throwable);
                    }
                }
                break;
            case Log.INFO:
                tangLogLevel = TangLogLevel.LEVEL_INFO.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.i(tag, output);
                    } else {
                        Log.i(tag, output, throwable);
                    }
                }
                break;
            case Log.ASSERT:
                tangLogLevel = TangLogLevel.LEVEL_EMERG.getLevel();
                if (level >= LOG_LEVEL) {
                    if (throwable == null) {
                        Log.e(tag, output);
                    } else {
                        Log.e(tag, output, throwable);
                    }
                }
                break;
            default:
                break;
        }

        // File output ignores LOG_LEVEL. With the defaults, an ERROR (6) is written, but a DEBUG
        // call (3) is not, since 3 < 4.
        if (level >= LOG_FILE_LEVEL && WRITE_LOG_TO_FILE) {
            writeLogToFile(tangLogLevel, tag, output, throwable);
        }
    }

    /**
     *
     * formater中定义的键：日志时间,编译单元,线程号,Model,行号,日志级别,日志内容
     *
     * @param tangLogLevel 日志级别
     * @param tag 日志标签
     * @param message 日志信息
     * @param throwable 运行错误抛出的异常
     */
    private static void writeLogToFile(int tangLogLevel, String tag, String message, Throwable throwable) {
        // The stack trace follows a newline, so one record can span several lines in the file.
        message += (throwable == null ? "" : ("\n" + Log.getStackTraceString(throwable)));
        String logTime = DateUtil.formatDate(new Date(), 4);
        // The fields are: time in DateUtil style 4, tag, thread id, the tag again as a file name
        // with the throwable's top line or -1, the TangLogLevel number, and the message.
        final String logMsg = String.format("%s , %s , %d , \"%s.java : %d\" , %d , \"%s\"", logTime,
                tag, getThreadID(), tag, getLineNumber(throwable), tangLogLevel, message);

        // 将日志放入缓存中
        LogCache.putLogToCache(logMsg);

        // The handler exists only after LogService.onCreate has run. Before that it is null, and
        // the record is not sent to the service; only the error below is printed.
        Handler handler = LogService.getInstance().getLogcatHandler();
        // Message.obtain accepts a null handler, so this runs before the null check. Code 4096 is
        // the one LogService's handler passes to cat.
        Message mmsg = Message.obtain(handler, 4096);
        mmsg.obj = logMsg;

        if (handler != null) {
            handler.sendMessage(mmsg);
        } else {
            Log.e(TAG, "writeLogToFile->logHandler is null"); //$NON-NLS-1$
        }
    }

    /**
     * 获取行号
     */
    private static int getLineNumber(Throwable throwable) {
        // The result is -1 when there is no throwable or no stack frames. Otherwise it is the line
        // of the throwable's top frame, not the line of the logging call.
        int lineNumber = -1;
        if (throwable != null) {
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                StackTraceElement element = stackTraceElements[0];
                lineNumber = element.getLineNumber();
            }
        }
        return lineNumber;
    }

    /**
     * 获取运行线程ID
     */
    private static long getThreadID() {
        // The id of the calling thread goes into the record, not the id of the handler thread that
        // later writes it.
        Thread thread = Thread.currentThread();
        return thread.getId();
    }

}
