/*
 * Opens a link away from the main thread. build packs the link into an intent under a fixed extra
 * key, and onHandleIntent, run on IntentService's worker thread, reads it back, logs it and passes
 * any non-empty link to SysUtil.openLink.
 */
package com.aigestudio.toolkit.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aigestudio.toolkit.helpers.ALogger;
import com.aigestudio.toolkit.utils.SysUtil;

/**
 * @Description: 点击事件服务（主要提供一些处理比较耗时的点击事件）
 */
public final class ClickEventService extends IntentService {
    /**
     * 构造初始化点击事件意图
     *
     * @param context 上下文
     * @param link    点击链接
     */
    public static Intent build(Context context, String link) {
        Intent intent = new Intent(context, ClickEventService.class);
        // This key must match the one read back in onHandleIntent.
        intent.putExtra("A7CB83CE958A146F", link);
        return intent;
    }

    public ClickEventService() {
        super("CLICK_EVENT");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (null == intent) return;
        String link = intent.getStringExtra("A7CB83CE958A146F");
        ALogger.getInstance().i("__CES__", "Click event service get the link: " + link);
        if (TextUtils.isEmpty(link)) return;
        SysUtil.openLink(this, link);
    }
}
