/*
 * Application class that only inherits QuickSdkApplication's behaviour and adds nothing.
 */
package com.lormetra.platform;

import com.quicksdk.QuickSdkApplication;

public class ThirdApplication extends QuickSdkApplication{

}
