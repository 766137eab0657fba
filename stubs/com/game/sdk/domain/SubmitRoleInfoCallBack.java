// Stand-in for the Huo SDK's role upload callback (outside code).
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String msg);
}
