package com.upack.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Turns the Base64 data field of a server answer back into its text.
 */
public class ObtainFileHelper {

    public static String parseData(String data) throws UnsupportedEncodingException {
        // Bad Base64 throws IllegalArgumentException, not UnsupportedEncodingException.
        return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
    }
}
