// Stand-in for the Huo SDK's payment error (outside code).
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public String msg;
}
