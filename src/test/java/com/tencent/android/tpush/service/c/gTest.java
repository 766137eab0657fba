/*
 * Runs g synchronously with types 1, 2 and 9 against an a instance, and reads each outcome from
 * its lastReport field and from the SrvMessageManager log.
 */
package com.tencent.android.tpush.service.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The report runnable dispatches on its type. */
@RunWith(RobolectricTestRunner.class)
public class gTest {

    @Test
    public void reportTypesReachTheManagerAndAnUnknownOneIsLogged() {
        a manager = new a();

        new g(manager, RuntimeEnvironment.getApplication(), 1).run();
        assertEquals("messages null", manager.lastReport);
        new g(manager, RuntimeEnvironment.getApplication(), 2).run();
        assertEquals("message -1", manager.lastReport);

        // Reset so that a null after type 9 means that run wrote nothing.
        manager.lastReport = null;
        new g(manager, RuntimeEnvironment.getApplication(), 9).run();
        assertNull(manager.lastReport);
        // The message is read as entry 0, so types 1 and 2 must log nothing under this tag.
        assertEquals("unknown report type", ShadowLog.getLogsForTag("SrvMessageManager").get(0).msg);
    }
}
