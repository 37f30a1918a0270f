package cn.peltebex.library.log;

import android.util.Log;

import cn.LogConfig;

/**
 * The Class Logger.
 */
public class Logger {

    /**
     * The log methods are static, so callers never need this instance.
     */
    private static Logger instance;

    private Logger() {

    }

    public static Logger getInstance() {
        // 使用双重锁定机制
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public final static String TAG = "Shop";

    /**
     * <p>调试消息
     *
     * @param o   使用者自己
     * @param msg 消息
     */
    public static void debug(Object o, String msg) {
        // Level 0 logs debug and above, 1 logs info and above, 2 logs errors only. Anything higher
        // logs nothing.
        if (LogConfig.logLevel <= 0) {
            // Message is prefixed with the caller's simple class name, for example
            // "NetworkClient--...". o must not be null.
            Log.d(TAG, o.getClass().getSimpleName() + "--" + msg);
        }
    }

    /**
     * <p>信息消息
     *
     * @param o   使用者自己
     * @param msg 消息
     */
    public static void info(Object o, String msg) {
        if (LogConfig.logLevel <= 1) {
            Log.i(TAG, o.getClass().getSimpleName() + "--" + msg);
        }
    }

    /**
     * <p>错误消息
     *
     * @param o   使用者自己
     * @param msg 消息
     */
    public static void error(Object o, String msg) {
        if (LogConfig.logLevel <= 2) {
            Log.e(TAG, o.getClass().getSimpleName() + "--" + msg);
        }
    }
}
