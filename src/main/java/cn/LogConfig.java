/*
 * Holds the global log threshold, which is picked from the build type so that debug builds log
 * everything.
 */
package cn;

import com.peltebex.ryoen.BuildConfig;

/**
 * 日志级别：0 debug and up, 1 info and up, 2 errors only (Logger reads it on every call).
 */
public class LogConfig {

    public static int logLevel = BuildConfig.DEBUG ? 0 : 2;
}
