/*
 * Runnable that checks and completes a RequestConfig, sends it through HttpHelper, and turns the
 * reply into an EsResponseResult success or an error message. A reply counts as success only if it
 * is 2xx JSON whose "status" is "true" and whose "data" passes ObtainFileHelper.parseData; that
 * parsed data may carry "open" and "status" flags. Failures go through RequestManager.notifyError.
 * The async flag decides whether the callback runs on this worker thread or is posted to the
 * manager's main-thread handler.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import com.upack.helper.HttpHelper;
import com.upack.helper.ObtainFileHelper;
import com.upack.helper.entity.EsResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask implements Runnable {
    /**
     * The task rewrites this config's url, isHttps and timeouts in place.
     */
    private final RequestConfig request;
    private final boolean async;
    private final ResultCallback callback;
    private RequestManager manager;

    RequestTask(RequestManager manager, RequestConfig request, boolean async, ResultCallback callback) {
        this.manager = manager;
        this.request = request;
        this.async = async;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            RequestConfig req = this.request;

            if (TextUtils.isEmpty(req.url)) {
                throw new IllegalArgumentException("url can not be empty.");
            }

            boolean isHttpsUrl = false;

            if (req.url.regionMatches(true, 0, "http:", 0, 5)) {
                req.isHttps = false;
                isHttpsUrl = true;
            } else if (req.url.regionMatches(true, 0, "https:", 0, 6)) {
                req.isHttps = true;
                isHttpsUrl = true;
            }

            if (!isHttpsUrl) {
                throw new IllegalArgumentException("IllegalArgumentException url:" + req.url);
            }

            if (req.method.equalsIgnoreCase("GET") && req.body != null
                    && req.body.params.size() > 0) {
                if (req.url.contains("=")) {
                    req.url += "&";
                } else {
                    req.url += "?";
                }
                req.url += req.body.toString();
            }

            // Zero or negative timeouts fall back to 5000 ms.
            if (req.connectTimeout <= 0) {
                req.connectTimeout = 5 * 1000;
            }

            if (req.readTimeout <= 0) {
                req.readTimeout = 5 * 1000;
            }

            HttpResponse resp = new HttpHelper(req).execute();


            // A null response ends the run without calling the callback.
            if (resp != null) {
                if (resp.code < 200 || resp.code >= 300) {
                    // 数据提交失败
                    manager.notifyError(async, callback, "response code != 200,please check url or network");
                } else {

                    // 回传成功
                    JSONObject jsb = null;
                    try {
                        // A body that is not a JSON object leaves jsb null, and the raw body is
                        // reported as the error.
                        jsb = new JSONObject(resp.body());
                    } catch (JSONException ex) {
                    }

                    if (jsb == null) {
                        manager.notifyError(async, callback, "resp.onFailed msg===" + resp.body());
                        return;
                    }

                    String status = null, data = null;
                    try {
                        // getString throws on a missing key, and the catch leaves that variable
                        // null; status is read first, so if it is missing data stays null too.
                        status = jsb.getString("status");
                        data = jsb.getString("data");
                    } catch (Exception ex) {
                    }

                    if (status == null) {
                        manager.notifyError(async, callback, "resp json str no contain status,json===" + jsb.toString());
                        return;
                    }

                    if (data == null) {
                        manager.notifyError(async, callback, "resp json str no contain data,json===" + jsb.toString());
                        return;
                    }

                    if (status.equals("true")) {
                        // 成功，进行下一步
                        try {
                            String format = ObtainFileHelper.parseData(data);
                            EsResponseResult result = new EsResponseResult();
                            try {
                                // 继续解析出open 或者status 状态
                                JSONObject jsonObject = new JSONObject(format);

                                // Each flag is set only when its key is present; if parsing stops
                                // part-way, the flags already set are kept and the result is still
                                // delivered as a success.
                                if (jsonObject.has("open")) {
                                    if (jsonObject.getString("open").equals("true")) {
                                        result.setOpen(true);
                                    } else {
                                        result.setOpen(false);
                                    }
                                }

                                if (jsonObject.has("status")) {
                                    if (jsonObject.getString("status").equals("true")) {
                                        result.setStatus(true);
                                    } else {
                                        result.setStatus(false);
                                    }
                                }
                            } catch (Exception ex) {
                                // ignore ex
                            }
                            if (async) {
                                RequestManager.ResultMessage rm = new RequestManager.ResultMessage();
                                rm.success = true;
                                rm.callback = callback;
                                rm.result = result;
                                Message s = Message.obtain();
                                s.obj = rm;
                                manager.handler.sendMessage(s);
                            } else {
                                callback.onSuccess(result);
                            }
                        } catch (Exception ex) {
                            // Besides parseData failures, an exception thrown by onSuccess in the
                            // synchronous path also lands here, so the same callback then receives
                            // onFailure.
                            manager.notifyError(async, callback, "resp json str parse data failed,Exception===" + ex.getMessage());
                        }
                    } else {
                        manager.notifyError(async, callback, "resp json str status=false,json===" + jsb.toString());
                    }
                }
            }
        } catch (Exception e) {
            // Url validation errors and HttpHelper failures end here, with the exception message
            // added to the error text.
            manager.notifyError(async, callback, "please check url or network,Exception===" + e.getMessage());
        }
    }
}
