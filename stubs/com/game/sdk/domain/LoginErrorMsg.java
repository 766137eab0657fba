// Stand-in for the Huo SDK's sign-in error (outside code).
package com.game.sdk.domain;

public class LoginErrorMsg {
    public String msg;
}
