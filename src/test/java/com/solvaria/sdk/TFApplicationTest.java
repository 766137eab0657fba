/*
 * Checks that TFApplication passes attach, create and configuration changes to each listener class
 * named in the TF_APPLICATION_PROXY_NAME meta-data, and that TFSDK returns that meta-data
 * unchanged.
 */
package com.solvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solvaria.sdk.callback.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** TFApplication's callbacks reach TFSDK and the listeners the meta-data names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TFApplication.class)
public class TFApplicationTest {
    /**
     * Static because Listener is built from its class name alone and has no other link to the
     * test.
     */
    static final List<String> calls = new ArrayList<String>();

    public static class Listener implements IApplicationListener {
        public void onProxyAttachBaseContext(Context context) { calls.add("attach"); }
        public void onProxyConfigurationChanged(Configuration newConfig) { calls.add("configuration"); }
        public void onProxyCreate() { calls.add("create"); }
    }

    @Test
    public void callbacksReachTheListenersNamedInTheMetaData() {
        TFApplication app = (TFApplication) RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Two comma-separated names: the test expects the name with the leading dot to find
        // Listener in this package and the missing class to be passed over.
        metaData.putString("TF_APPLICATION_PROXY_NAME", ".TFApplicationTest$Listener, com.solvaria.sdk.NoSuchListener");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        calls.clear();

        // Attach is driven by hand because the meta-data is set only after the application already
        // exists.
        TFSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        app.onCreate();
        app.onConfigurationChanged(new Configuration());

        // One listener receives each callback once, in the order attach, create, configuration.
        assertEquals("[attach, create, configuration]", calls.toString());
        assertEquals(metaData.getString("TF_APPLICATION_PROXY_NAME"),
                TFSDK.getInstance().getMetaData().getString("TF_APPLICATION_PROXY_NAME"));
    }
}
