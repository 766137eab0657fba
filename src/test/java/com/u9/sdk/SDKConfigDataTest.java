/*
 * Builds SDKConfigData from a "confs" JSON with debug mode on, then checks the order URL filled in
 * for each channel and the login URL.
 */
package com.u9.sdk;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order URL forms per channel, and the login URL's debug suffix. */
@RunWith(RobolectricTestRunner.class)
public class SDKConfigDataTest {

    private static SDKConfigData config(int channel, String orderUrl) throws Exception {
        return new SDKConfigData(new JSONObject().put("confs", new JSONObject().put("U9_Channel", channel)
                .put("U9_Order_Url", orderUrl).put("U9_Login_Url", "/login%s?c=%d%s").put("U9_DebugMode", true)));
    }

    @Test
    public void orderUrlFormsPerChannel() throws Exception {
        PayParams order = PayParams.create("{\"roleId\":\"r9\",\"serverIp\":\"ip\",\"serverPort\":\"80\",\"serverId\":\"5\","
                + "\"money\":6.5,\"productName\":\"gems\",\"productDesc\":\"d\",\"serverName\":\"s5\"}");

        // Channel 507 fills %d with the money multiplied by 100, so 6.5 becomes 650.
        assertEquals("507/r9/ip/80/5/650/gems/d", config(507, "%d/%s/%s/%s/%s/%d/%s/%s").getU9OrderUrl(order));
        // Channel 523 keeps 6.5 as it is and puts "65" before the product name.
        assertEquals("523/r9/ip/80/5/6.5/65gems", config(523, "%d/%s/%s/%s/%s/%s/%s").getU9OrderUrl(order));
        // Channel 530 uses only the channel, role, server ip, port and server id.
        assertEquals("530/r9/ip/80/5", config(530, "%d/%s/%s/%s/%s").getU9OrderUrl(order));
        // Debug mode fills the first %s with "Test", followed by the channel and the caller's
        // suffix.
        assertEquals("/loginTest?c=530&token=t", config(530, "").getU9LoginUrl("&token=t"));
    }
}
