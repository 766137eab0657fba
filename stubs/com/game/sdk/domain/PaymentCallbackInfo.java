// Stand-in for the Huo SDK's payment answer (outside code).
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public double money;
    public String msg;
}
