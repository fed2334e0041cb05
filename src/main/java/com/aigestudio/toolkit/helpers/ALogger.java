/*
 * Provides one lazily created shared logger with five levels. Each one-argument method adds a
 * fixed default tag and calls its two-argument form. That form prints to Android's log when the
 * inherited configuration's logout flag is set and, separately, passes a formatted line to
 * writeLog when a file is configured. writeLog then hands the line and the file to the inherited
 * store method.
 */
package com.aigestudio.toolkit.helpers;

import android.util.Log;

import com.aigestudio.toolkit.helpers.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 自定义日志辅助类
 */
public final class ALogger extends Logger {
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object rather than a partly initialised one.
     */
    public static volatile ALogger instance;

    public static ALogger getInstance() {
        if (instance != null) return instance;
        synchronized (ALogger.class) {
            // Checked again under the lock because another thread may have created the instance
            // between the first check and entering this block.
            if (instance == null) instance = new ALogger();
        }
        return instance;
    }

    /**
     * @param message 日志内容
     */
    public final void v(Object message) {
        v("__AS__", message);
    }

    /**
     * @param tag     日志标识
     * @param message 日志内容
     */
    public final void v(String tag, Object message) {
        // The two checks are independent, so a message may go to the console, the file, both or
        // neither; a null message throws NullPointerException at toString.
        if (configuration.logout) Log.v(tag, message.toString());
        if (null != configuration.file)
            writeLog("V", tag, configuration.file, message.toString());
    }

    /**
     * @param message 日志内容
     */
    public final void d(Object message) {
        d("__AS__", message);
    }

    /**
     * @param tag     日志标识
     * @param message 日志内容
     */
    public final void d(String tag, Object message) {
        if (configuration.logout) Log.d(tag, message.toString());
        if (null != configuration.file)
            writeLog("D", tag, configuration.file, message.toString());
    }

    /**
     * @param message 日志内容
     */
    public final void i(Object message) {
        i("__AS__", message);
    }

    /**
     * @param tag     日志标识
     * @param message 日志内容
     */
    public final void i(String tag, Object message) {
        if (configuration.logout) Log.i(tag, message.toString());
        if (null != configuration.file)
            writeLog("I", tag, configuration.file, message.toString());
    }

    /**
     * @param message 日志内容
     */
    public final void w(Object message) {
        w("__AS__", message);
    }

    /**
     * @param tag     日志标识
     * @param message 日志内容
     */
    public final void w(String tag, Object message) {
        if (configuration.logout) Log.w(tag, message.toString());
        if (null != configuration.file)
            writeLog("W", tag, configuration.file, message.toString());
    }

    /**
     * @param message 日志内容
     */
    public final void e(Object message) {
        e("__AS__", message);
    }

    /**
     * @param tag     日志标识
     * @param message 日志内容
     */
    public final void e(String tag, Object message) {
        if (configuration.logout) Log.e(tag, message.toString());
        if (null != configuration.file)
            writeLog("E", tag, configuration.file, message.toString());
    }

    /**
     * 输出日志
     *
     * @param level  级别
     * @param tag    日志标识
     * @param file   输出日志文件
     * @param output 日志内容
     */
    public final void writeLog(String level, String tag, File file, String output) {
        // Builds a new formatter on each call, so threads share no formatter state; the line is
        // the timestamp with milliseconds, a space, process id, a dash, thread id, a space, then
        // level/tag:message with no space after the colon.
        store(file, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
                .format(new Date())
                + " "
                + android.os.Process.myPid()
                + "-"
                + Thread.currentThread().getId()
                + " "
                + level
                + "/"
                + tag
                + ":" + output);
    }
}
