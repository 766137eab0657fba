// Stand-in for QuickSDK's notifier interface (outside code): the members the project calls, the
// same as a login's.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
