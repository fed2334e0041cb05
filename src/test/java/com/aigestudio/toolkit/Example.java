/*
 * Walks through the toolkit end to end under Robolectric. It registers an app that views http
 * links, then logs through the ALogger singleton into a temporary file and prints screen metrics.
 * Next it sends a link through ClickEventService, and finally prints the activity that was started
 * and the lines in the log file. The browser must be installed before the service runs, because
 * without a viewer openLink starts nothing and only logs an error.
 */
package com.aigestudio.toolkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aigestudio.toolkit.helpers.ALogger;
import com.aigestudio.toolkit.services.ClickEventService;
import com.aigestudio.toolkit.utils.DevUtil;
import com.aigestudio.toolkit.utils.SysUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The README's example: what an app does with the toolkit. Run: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: an installed app that views http links.
        SysUtilTest.installBrowser(app);

        ALogger logger = ALogger.getInstance();
        File log = File.createTempFile("toolkit", ".log");
        // The file is set on the singleton's shared configuration, so every later call on this
        // logger also writes there. Nothing here resets it afterwards.
        logger.configuration.file = log;
        logger.i("Hello toolkit");
        logger.w("MAIN", "Screen size " + Arrays.toString(DevUtil.getScreenSize(app)));
        System.out.println("Screen size: " + Arrays.toString(DevUtil.getScreenSize(app)) + " px");
        System.out.println("16dp = " + DevUtil.dp2px(app, 16) + "px");

        // startService only records the intent in the shadow and does not run the service. The
        // test therefore creates the service itself and hands it the recorded intent, which runs
        // onHandleIntent synchronously on the test thread.
        Intent intent = ClickEventService.build(app, "http://example.com");
        app.startService(intent);
        Robolectric.buildIntentService(ClickEventService.class).create().get()
                .onHandleIntent(shadowOf(app).getNextStartedService());
        // The service opens the link by starting a VIEW activity, which the shadow records instead
        // of launching.
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("Opened: " + opened.getAction() + " " + opened.getDataString());

        System.out.println("Log file:");
        Files.readAllLines(log.toPath()).forEach(System.out::println);
        log.delete();
    }
}
