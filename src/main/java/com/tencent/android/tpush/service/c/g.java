package com.tencent.android.tpush.service.c;

import android.content.Context;

/**
 * 内部消息上报事件
 */
class g implements Runnable{

    final a c;
    Context b;
    int a_4;

    public g(a manager, Context context, int reportType) {
        this.c = manager;
        this.b = context;
        this.a_4 = reportType;
    }


    @Override
    public void run() {
        switch (a_4) {
            case 1:
                a.access$2800(c, b, null);
                break;

            case 2:
                a.access$2900(c, b, -1L);
                break;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
        }

    }

}
