// Stand-in for QuickSDK's notifier interface (outside code): the members the project calls.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
