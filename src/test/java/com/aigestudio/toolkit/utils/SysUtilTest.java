/*
 * Tests SysUtil.openLink in both cases. When an app is registered for http VIEW intents, the link
 * is started as a new-task activity. When no app is registered, nothing starts and exactly one
 * error is logged under "__SYSUTL__". installBrowser is public and static so that the other tests
 * and the example can register a viewer before they open a link.
 */
package com.aigestudio.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SysUtilTest {
    private static final String LINK = "http://example.com/page";

    private final Application context = RuntimeEnvironment.getApplication();

    /** The host's part: an installed app that views http links. */
    public static void installBrowser(Application context) {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        // addActivityIfNotPresent keeps repeated calls harmless, and the filter added next makes
        // the activity match VIEW intents.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The DEFAULT category is required because implicit activity intents are resolved as if
        // they carried it, so a filter without it would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the http scheme is declared, so links with any other scheme would not resolve to
        // this activity.
        filter.addDataScheme("http");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void opensTheLinkInANewTaskWhenAnAppCanViewIt() {
        installBrowser(context);
        SysUtil.openLink(context, LINK);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(LINK, started.getDataString());
        // The flag is checked through a mask because other flags may also be set. It is the flag
        // that lets a non-activity context, such as the application, start an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void logsAnErrorAndStartsNothingWhenNoAppCanViewTheLink() {
        // No browser is installed in this test, so no app can view the link.
        SysUtil.openLink(context, LINK);
        assertNull(shadowOf(context).getNextStartedActivity());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("__SYSUTL__");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("Not application can perform link " + LINK + "!", logs.get(0).msg);
    }
}
