// Stand-in for the push service's message manager (outside code): it keeps the last report that
// it was handed.
package com.tencent.android.tpush.service.c;

import android.content.Context;

import java.util.List;

public class a {
    public String lastReport;

    static void access$2800(a manager, Context context, List<?> messages) {
        manager.lastReport = "messages " + messages;
    }

    static void access$2900(a manager, Context context, long msgId) {
        manager.lastReport = "message " + msgId;
    }
}
