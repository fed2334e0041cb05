/*
 * Tests DevUtil's screen size measurement and its dp/px conversions, whose results are kept in
 * static caches. clearCaches empties those caches before each test, so results from one qualifier
 * set cannot carry over into another test.
 */
package com.aigestudio.toolkit.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DevUtilTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void clearCaches() {
        DevUtil.screenSizeCache = null;
        DevUtil.dp2pxCache.clear();
        DevUtil.px2dpCache.clear();
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-xhdpi")
    public void measuresTheDefaultDisplayOnceAndCachesIt() {
        // This context has no WindowManager, because getSystemService returns null, and
        // getScreenSize answers {-1, -1} for it. That answer is not cached, since the next call
        // still measures the real display.
        Context noWindow = new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        };
        assertArrayEquals(new int[]{-1, -1}, DevUtil.getScreenSize(noWindow));
        int[] size = DevUtil.getScreenSize(context);
        // w320dp-h480dp at xhdpi, which is 2x, gives 320*2 = 640 by 480*2 = 960 pixels.
        assertArrayEquals(new int[]{640, 960}, size);
        Display display = ((WindowManager) context.getSystemService(Application.WINDOW_SERVICE))
                .getDefaultDisplay();
        // Narrowing the display after the first measurement must not change the result. The same
        // array instance comes back, and the width and height are still read from it.
        shadowOf(display).setWidth(100);
        assertSame(size, DevUtil.getScreenSize(context));
        assertEquals(640, DevUtil.getScreenWidth(context));
        assertEquals(960, DevUtil.getScreenHeight(context));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void convertsDpAndPxAtTheDeviceDensityRoundingToTheNearest() {
        // hdpi is 1.5x. 3dp*1.5 = 4.5 rounds to 5, and 4px/1.5 ≈ 2.67 rounds to 3, so both
        // conversions round to the nearest value instead of truncating.
        assertEquals(5, DevUtil.dp2px(context, 3));
        assertEquals(3, DevUtil.px2dp(context, 4));
    }
}
