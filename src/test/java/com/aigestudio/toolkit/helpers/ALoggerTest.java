/*
 * Checks the ALogger singleton against the Logcat entries Robolectric captures. Each level must go
 * to the given tag, or to the default tag when none is given. With a file configured and Logcat
 * off, each message must become one prefixed line in the file. Because the logger is a shared
 * singleton, its configuration is reset after every test.
 */
package com.aigestudio.toolkit.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ALoggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ALogger logger = ALogger.getInstance();

    /**
     * Restores the values Logger.Configuration starts with, Logcat on and no file, so a test that
     * changes them cannot leak into the next one.
     */
    @After
    public void resetConfiguration() {
        logger.configuration.logout = true;
        logger.configuration.file = null;
    }

    /**
     * Flattens the captured entries for one tag into "priority:message" strings. For example, an
     * info message "i" becomes "4:i", since Log.INFO is 4.
     */
    private static List<String> logcat(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.type + ":" + item.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void logsToLogcatAtEachLevelUnderTheGivenOrDefaultTag() {
        logger.v("v");
        logger.d("T", "d");
        logger.i("i");
        logger.w("T", "w");
        logger.e("e");
        // Calls without a tag must land under "__AS__" and tagged calls under "T", each list in
        // call order.
        assertEquals(List.of(Log.VERBOSE + ":v", Log.INFO + ":i", Log.ERROR + ":e"), logcat("__AS__"));
        assertEquals(List.of(Log.DEBUG + ":d", Log.WARN + ":w"), logcat("T"));
    }

    @Test
    public void appendsOneLinePerMessageToTheFileWithLogcatOff() throws Exception {
        File file = folder.newFile("log.txt");
        logger.configuration.logout = false;
        logger.configuration.file = file;
        logger.d("first");
        logger.e("T", "second");
        List<String> lines = Files.readAllLines(file.toPath());
        // Each line must start with a date and time to the millisecond, then pid-threadId, then
        // the level letter, tag and message, as in "D/__AS__:first".
        String prefix = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}:\\d{3} "
                + android.os.Process.myPid() + "-" + Thread.currentThread().getId() + " ";
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).matches(prefix + "D/__AS__:first"));
        assertTrue(lines.get(1), lines.get(1).matches(prefix + "E/T:second"));
        // With logout false nothing reaches Logcat, even though the file received both lines.
        assertTrue(logcat("__AS__").isEmpty());
        assertTrue(logcat("T").isEmpty());
    }
}
