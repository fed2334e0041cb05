/*
 * Holds a logging configuration that callers change directly, and appends text lines to a log
 * file. Subclasses decide when to call store, going by the flags in configuration.
 */
package com.aigestudio.toolkit.helpers.logger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * @Description: 日志基类，持有日志配置并负责写入日志文件
 */
public abstract class Logger {
    /**
     * 日志配置，调用者直接修改其开关
     */
    public final Configuration configuration = new Configuration();

    /**
     * @Description: 日志配置
     */
    public static final class Configuration {
        /**
         * 是否输出到Logcat
         */
        public boolean logout = true;
        /**
         * 输出日志文件，为null时不输出到文件
         */
        public File file;
    }

    /**
     * 追加一行日志到文件
     *
     * @param file 输出日志文件
     * @param line 日志内容
     */
    public final synchronized void store(File file, String line) {
        // The file is opened in append mode and closed after every line, so earlier lines are kept
        // and nothing stays open between calls. Because the method is synchronized on the logger,
        // lines written from several threads never interleave.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            // An IOException is reported to Logcat and not rethrown, so a failed write does not
            // reach the caller.
            Log.e("__AS__", "Can not write log to " + file, e);
        }
    }
}
