// Stand-in for the Huo SDK's sign-in answer (outside code): the member id and its token.
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}
