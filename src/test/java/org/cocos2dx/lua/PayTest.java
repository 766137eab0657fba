/*
 * Tests payment through GameSdkHelper.setPay with the JSON order below. The order passes through
 * the U9 server's order id, the TF pay route at /tf/pay/payOrder and finally the channel billing,
 * which here always answers unpaid. The game's results come with code 402, while the billing
 * outcome shows only in the TFSDK log.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.GameSdkHelper;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** Pay, from the game's order through the TF server to the channel's billing. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * money is in yuan. roleVip 3 and serverId 5 reappear in TFPayInfo, and the 402 result shows
     * money as the double 6.0.
     */
    private static final String ORDER = "{\"roleId\":\"r9\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"serverId\":\"5\","
            + "\"serverName\":\"s5\",\"money\":6,\"roleVip\":3,\"productName\":\"gems\",\"waresid\":2}";

    @Test
    public void payRunsTheRouteToTheChannelBillingWhichAnswersUnpaid() throws Exception {
        GameRun.launch();

        GameSdkHelper.getInstance().setPay(ORDER);
        GameRun.await(() -> ShadowGameSdkHelper.results.contains("402 6.0,支付成功"));
        GameRun.await(() -> ShadowLog.getLogsForTag("TFSDK").stream().anyMatch(l -> l.msg.startsWith("支付失败")));

        String order = TFPayInfo.getInstance().getCp_trade_id();
        assertTrue(order.startsWith("O"));
        // The extra joins the cp order id, the server id and channel 530 with underscores, e.g.
        // "O…_5_530".
        assertEquals(order + "_5_530", TFPayInfo.getInstance().getExtra());
        assertEquals("3", TFPayInfo.getInstance().getvip());
        assertEquals(1, TFAppInfo.PAY_TYPE);
        // total_fee is in cents: money 6 gives 600, and money 0.53 below gives 53.
        assertTrue(GameRun.lastRequest("/tf/pay/payOrder").contains("\"total_fee\":\"600\""));
        assertTrue(ShadowLog.getLogsForTag("TFSDK").stream()
                .anyMatch(l -> l.msg.equals("支付失败:pay failed,cpOrderID:" + TFAppInfo.BILL_NO + ",message:unpaid")));

        GameSdkHelper.getInstance().setPay(ORDER.replace("\"money\":6", "\"money\":0.53"));
        GameRun.await(() -> ShadowGameSdkHelper.results.contains("402 0.53,支付成功"));
        GameRun.await(() -> GameRun.lastRequest("/tf/pay/payOrder").contains("\"total_fee\":\"53\""));
    }

    @Test
    public void anOrderTheU9ServerRefusesReportsTheError() throws Exception {
        GameRun.launch();

        // Removing "r9" leaves an empty roleId, which the U9 server refuses. The error reaches the
        // game before setPay returns, so no wait is needed.
        GameSdkHelper.getInstance().setPay(ORDER.replace("r9", ""));

        assertEquals("402 http cp orderId error{\"ret\":0,\"msg\":\"no role\"}", ShadowGameSdkHelper.results.get(0));
        // The server answers this pay URL with HTTP 500, and the payment fails with the
        // connection's message.
        TFAppInfo.PAYMENT_URL = StandInServer.BASE + "/none";
        GameSdkHelper.getInstance().setPay(ORDER);
        GameRun.await(() -> ShadowGameSdkHelper.results.size() == 2);
        assertTrue("a pay route the TF server can't give fails the payment",
                ShadowGameSdkHelper.results.get(1).startsWith("402 {\"msg\":\"Server returned HTTP response code: 500"));
        GameRun.setConf("U9_Order_Url", StandInServer.BASE + "/update.apk?channel=%d");
        GameSdkHelper.getInstance().setPay(ORDER);
        assertTrue(ShadowGameSdkHelper.results.get(2).startsWith("402 http cp orderId errorPK stand-in apk"));
        // None of the three failures got as far as the TF pay API.
        assertEquals(0, GameRun.requests("/tf/pay/"));
    }
}
