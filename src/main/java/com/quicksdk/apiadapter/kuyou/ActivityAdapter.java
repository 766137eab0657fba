package com.quicksdk.apiadapter.kuyou;

/**
 * The channel adapter's activity part: here it only names the log tag the adapters share.
 */
public class ActivityAdapter {

    /**
     * Public and not final, so any adapter can change the tag for all of them.
     */
    public static String logTag = "kuyou";
}
