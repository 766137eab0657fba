/*
 * Launches the game with GameRun and checks TFSDK through the requests that GameRun records per
 * path. It expects one activation report per install, and it checks the JSON sent by the register,
 * pay, logout, order and pay-report calls.
 */
package com.solvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;

import org.cocos2dx.lua.GameRun;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Activation, and the TF SDK's own requests in the started app. */
@RunWith(RobolectricTestRunner.class)
public class TFSDKTest {
    /**
     * Keeps the last success and failure data, so a test can wait on either field.
     */
    private static class Answer implements TFHttpCallBack {
        JSONObject success;
        JSONObject failure;

        public void onSuccess(JSONObject data) { success = data; }
        public void onFailure(JSONObject data) { failure = data; }
    }

    @Test
    public void activationIsReportedOncePerInstall() throws Exception {
        GameRun.launch();
        GameRun.await(() -> GameRun.requests("/tf/analysis/active") == 1);
        // A first activation carries package_id "0", since setPackageID has not been called yet.
        assertTrue(GameRun.lastRequest("/tf/analysis/active").contains("\"package_id\":\"0\""));
        assertEquals("ry1001", TFAppInfo.REYUN_ID);
        assertEquals(StandInServer.BASE + "/tf/analysis", TFAppInfo.ANALYSIS_URL);

        // With REYUN_ID cleared, the wait below expects setPackageID to start the SDK again and
        // reload it.
        TFAppInfo.REYUN_ID = "";
        TFSDK.getInstance().setPackageID("7");
        GameRun.await(() -> TFAppInfo.REYUN_ID.equals("ry1001"));

        assertEquals("7", TFAppInfo.LOGIC_CHANNEL_ID);
        assertEquals("a second start sends no activation", 1, GameRun.requests("/tf/analysis/active"));
    }

    @Test
    public void requestsReachTheTfServerWithTheirJson() throws Exception {
        GameRun.launch();
        TFSDK tf = TFSDK.getInstance();
        JSONObject json = new JSONObject().put("account", "a1");
        // A one-element array lets the anonymous callback store its answer through an effectively
        // final local.
        JSONObject[] order = new JSONObject[1];
        Answer registered = new Answer();
        Answer decimal = new Answer();

        tf.register(tf.getContext(), json, registered);
        // pay and logout get a null callback; only their recorded requests are checked.
        tf.pay(tf.getContext(), json, null);
        // The /tf/user/login assertion below expects this logout's JSON on that path.
        tf.logout(tf.getContext(), json, null);
        tf.getPayOrder(tf.getContext(), new JSONObject().put("order", json), new TFHttpCallBack() {
            public void onSuccess(JSONObject data) { order[0] = data; }
            public void onFailure(JSONObject data) { }
        });
        GameRun.await(() -> order[0] != null && registered.success != null);
        // A total_fee of "6.5" has a fraction of a fen, and only the failure answer is awaited.
        tf.orderinfo(tf.getContext(), new JSONObject().put("order", new JSONObject().put("total_fee", "6.5")), decimal);
        GameRun.await(() -> decimal.failure != null);
        assertEquals("an order total that is not whole fen fails", "3", decimal.failure.getString("type"));
        // The pay report takes its order number from BILL_NO and its money from TFPayInfo's
        // total_fee, as the checks below show.
        TFAppInfo.BILL_NO = order[0].getString("msg");
        TFPayInfo.getInstance().setTotal_fee("600");
        TFAnalysis.analysisPay(tf.getContext());
        GameRun.await(() -> GameRun.requests("/tf/analysis/pay") == 1);

        // Each record is the path, a space and then the body, and the body must equal the caller's
        // JSON exactly.
        assertEquals("/tf/user/register {\"account\":\"a1\"}", GameRun.lastRequest("/tf/user/register"));
        assertEquals("/tf/pay/pay {\"account\":\"a1\"}", GameRun.lastRequest("/tf/pay/pay "));
        assertEquals("/tf/user/login {\"account\":\"a1\"}", GameRun.lastRequest("/tf/user/login"));
        String report = GameRun.lastRequest("/tf/analysis/pay");
        assertTrue(report.contains("\"order_num\":\"" + TFAppInfo.BILL_NO + "\""));
        assertTrue(report.contains("\"money\":\"600\""));
    }
}
