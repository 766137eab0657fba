// Stand-in for QuickSDK's error-report node names (outside code).
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, PAY, EXIT
}
