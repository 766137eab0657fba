// Stand-in for QuickSDK's AppConfig (outside code): the app's QuickSDK settings, read from the
// asset quicksdk.properties.
package com.quicksdk.utility;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Properties config = new Properties();

    public static AppConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        try (InputStream in = context.getApplicationContext().getAssets().open("quicksdk.properties")) {
            config.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("quicksdk.properties is missing", e);
        }
    }

    public String getConfigValue(String key) {
        return config.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(config.getProperty("channel_type", "0"));
    }

    public String getProductCode() {
        return config.getProperty("product_code");
    }
}
