/*
 * Process-wide entry point that runs form POST requests as RequestTask jobs on a cached thread
 * pool. It also owns the main-looper Handler through which results can reach the main thread.
 * postForm turns the form string into a FormBody inside a RequestConfig, and the task later
 * reports back through notifyError or by posting a ResultMessage to the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static volatile RequestManager instance;
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * 用于在主线程分发结果消息
     */
    Handler handler = new ResultHandler(this, Looper.getMainLooper());

    private RequestManager() {

    }

    /**
     * 单例模式获取实例
     */
    public static RequestManager getInstance() {
        // Double-checked locking: the volatile field publishes a fully built instance to other
        // threads, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * In the async path the error reaches the callback on the main thread.
     */
    @SuppressWarnings("unchecked")
    final <T> void notifyError(boolean async, ResultCallback<T> resultCallback, String msg) {
        if (async) {
            ResultMessage rm = new ResultMessage();
            rm.success = false;
            rm.callback = (ResultCallback<Object>) resultCallback;
            rm.message = msg;
            Message s = Message.obtain();
            s.obj = rm;
            handler.sendMessage(s);
        } else {
            // Here onFailure runs on the thread that called notifyError, which for queued tasks is
            // an executor thread.
            resultCallback.onFailure(msg);
        }
    }

    public final <T> void postForm(boolean async, boolean retry, String url, String postData, ResultCallback<T> resultCallback) {
        RequestConfig reqConfig = new RequestConfig();
        reqConfig.method = "post";
        reqConfig.url = url;
        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        // Each pair must contain "="; a pair without one throws ArrayIndexOutOfBoundsException on
        // the caller's thread before any task is queued. A value may be empty or hold "=".
        String[] args = postData.split("&");
        for (String arg : args) {
            String[] kv = arg.split("=", 2);
            String k = kv[0];
            String v = kv[1];
            formBodyBuilder.params.put(k, v);
        }

        FormBody formBody = new FormBody(formBodyBuilder);
        reqConfig.body = formBody;
        // async 参数未使用，结果直接在工作线程回调
        RequestTask requestTask = new RequestTask(this, reqConfig, false, resultCallback);
        executor.execute(requestTask);
    }

    /**
     * 结果传递对象。
     */
    static final class ResultMessage {
        /**
         * Tells the receiver to read result when true and message when false.
         */
        boolean success;
        ResultCallback<Object> callback;
        Object result;
        String message;
    }
}
