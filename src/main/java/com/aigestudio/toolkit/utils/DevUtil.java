package com.aigestudio.toolkit.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 有关设备的辅助类
 */
public final class DevUtil {
    /**
     * px=dp*(dpi/160)
     * 1dp在dpi=160的设备上 = 1px
     * 1dp在dpi=240的设备上 = 1.5px
     * 1dp在dpi=320的设备上 = 2px
     */
    public static final Map<Float, Integer> px2dpCache = new HashMap<>();
    public static final Map<Float, Integer> dp2pxCache = new HashMap<>();
    public static int[] screenSizeCache;

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * 获取屏幕尺寸
     *
     * @param context 上下文
     * @return 屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        // The size is measured on the first call that reaches the display, and every later call
        // returns that same array.
        if (null != screenSizeCache) return screenSizeCache;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) return new int[]{-1, -1};
        Display display = wm.getDefaultDisplay();
        if (null == display) return new int[]{-1, -1};
        screenSizeCache = new int[2];
        Point point = new Point();
        display.getSize(point);
        screenSizeCache[0] = point.x;
        screenSizeCache[1] = point.y;
        return screenSizeCache;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context 上下文
     * @param dpValue 需要转换的dp值
     * @return px值的int值
     */
    public static int dp2px(Context context, float dpValue) {
        int px = 0;
        Integer result = dp2pxCache.get(dpValue);
        if (null != result) px = result;
        // A cached 0 counts as a miss, so inputs that round to 0 are recomputed on every call.
        if (0 == px) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds positive values to the nearest integer: 3dp at
            // density 1.5 gives 4.5 + 0.5, which becomes 5px. The cache key is the dp value alone,
            // so it assumes the density never changes.
            px = (int) (dpValue * scale + 0.5f);
            dp2pxCache.put(dpValue, px);
        }
        return px;
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param context 上下文
     * @param pxValue 需要转换的px值
     * @return dp值的int值
     */
    public static int px2dp(Context context, float pxValue) {
        int dp = 0;
        Integer result = px2dpCache.get(pxValue);
        if (null != result) dp = result;
        if (0 == dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // For example, 5px at density 2 gives 2.5 + 0.5, which becomes 3dp.
            dp = (int) (pxValue / scale + 0.5f);
            px2dpCache.put(pxValue, dp);
        }
        return dp;
    }
}
