/*
 * Follows ClickEventService from intent to effect. The intent from build must resolve to this
 * service through the package manager. Handling it logs the link under "__CES__" and, when a
 * browser is installed, starts a VIEW activity for the link. An empty link is logged but opens
 * nothing.
 */
package com.aigestudio.toolkit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.aigestudio.toolkit.utils.SysUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClickEventServiceTest {
    private static final String LINK = "http://example.com/page";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The service is created directly, so the tests call onHandleIntent on the test thread instead
     * of going through startService.
     */
    private final ClickEventService service =
            Robolectric.buildIntentService(ClickEventService.class).create().get();

    @Test
    public void opensTheLinkThroughTheDeclaredService() {
        Intent intent = ClickEventService.build(context, LINK);
        // Resolving through the package manager shows that build's intent reaches a declared
        // service, not just a class with the right name.
        ResolveInfo resolved = context.getPackageManager().resolveService(intent, 0);
        assertEquals(ClickEventService.class.getName(), resolved.serviceInfo.name);

        // Without this registered viewer the link could not be opened, as SysUtilTest shows.
        SysUtilTest.installBrowser(context);
        service.onHandleIntent(intent);
        assertEquals("Click event service get the link: " + LINK,
                ShadowLog.getLogsForTag("__CES__").get(0).msg);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(LINK, started.getDataString());
    }

    @Test
    public void logsAndDropsAnEmptyLink() {
        service.onHandleIntent(ClickEventService.build(context, ""));
        assertEquals("Click event service get the link: ",
                ShadowLog.getLogsForTag("__CES__").get(0).msg);
        assertNull(shadowOf(context).getNextStartedActivity());
        // No "__SYSUTL__" entries means the empty link never reached SysUtil.openLink. With no
        // viewer installed in this test, openLink would have logged an error under that tag.
        assertEquals(0, ShadowLog.getLogsForTag("__SYSUTL__").size());
    }
}
