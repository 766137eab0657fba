/*
 * Handles each message on the looper given to the constructor. It reads the ResultMessage in obj
 * and calls either onSuccess with its result or onFailure with its message, chosen by the success
 * flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers a RequestManager.ResultMessage to its callback on the handler's looper.
 */
final class ResultHandler extends Handler {
    ResultHandler(RequestManager manager, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        RequestManager.ResultMessage rm = (RequestManager.ResultMessage) msg.obj;
        if (rm.success) {
            rm.callback.onSuccess(rm.result);
        } else {
            rm.callback.onFailure(rm.message);
        }
    }
}
