/*
 * Opens a link in an activity that can view it, checking first that one exists and logging an
 * error instead of starting when none does.
 */
package com.aigestudio.toolkit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.aigestudio.toolkit.helpers.ALogger;

import java.util.List;

/**
 * @Description: 有关系统的辅助类
 */
public final class SysUtil {
    /**
     * 打开链接
     *
     * @param context 上下文
     * @param link    需要打开的链接
     */
    public static void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Needed because the context may be a service, such as ClickEventService, rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        if (null == packageManager) {
            ALogger.getInstance().e("__SYSUTL__", "PackageManager is null!");
            return;
        }
        // An empty result means startActivity would throw ActivityNotFoundException, so this case
        // is logged and skipped.
        List activities = packageManager.queryIntentActivities(intent, 0);
        if (activities == null || activities.isEmpty()) {
            ALogger.getInstance().e("__SYSUTL__", "Not application can perform link " + link + "!");
            return;
        }
        context.startActivity(intent);
    }
}
