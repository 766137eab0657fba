/*
 * Runnable that branches on reportType when run: 1 calls a.access$2800(manager, context, null), 2
 * calls a.access$2900(manager, context, -1L), and any other value only logs an error under the
 * SrvMessageManager tag.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

/**
 * 内部消息上报事件
 */
class g implements Runnable{

    final a manager;
    Context context;
    int reportType;

    public g(a manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }


    @Override
    public void run() {
        switch (reportType) {
            case 1:
                a.access$2800(manager, context, null);
                break;

            case 2:
                a.access$2900(manager, context, -1L);
                break;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
        }

    }

}
