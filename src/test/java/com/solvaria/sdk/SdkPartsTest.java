/*
 * Checks four helpers under Robolectric: the envelope SdkToGameService puts around a message for
 * the game, DialogUtils' spinner when show and dismiss calls arrive before the main looper runs,
 * AndroidTools' app name taken from a literal label, and ResourceHelper's lookup of "R.type.name"
 * strings. The dialog checks idle the main looper themselves, because the spinner comes up only
 * once queued work runs.
 */
package com.solvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.solvaria.sdk.service.SdkToGameService;
import com.solvaria.sdk.utils.AndroidTools;
import com.solvaria.sdk.utils.DialogUtils;
import com.solvaria.sdk.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Messages to the game, the spinner and resource names. */
@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest {

    @Test
    public void sendMsgToGameWrapsTheMessageAndDropsNull() throws Exception {
        List<JSONObject> sent = new ArrayList<JSONObject>();
        // The method reference records each message the service passes to the game.
        SdkToGameService.setCallBack(sent::add);

        SdkToGameService.sendMsgToGame(new JSONObject().put("a", 1));
        // A null message must reach no callback, so only one message is expected.
        SdkToGameService.sendMsgToGame(null);

        assertEquals(1, sent.size());
        // The game's JSON goes in as a string under msg, hence the escaped quotes, beside the
        // fixed obj and method fields.
        assertEquals("{\"obj\":\"Main\",\"method\":\"sdkSendMsgToGame\",\"msg\":\"{\\\"a\\\":1}\"}", sent.get(0).toString());
    }

    @Test
    public void dialogShowsItsSpinnerAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        DialogUtils.showDialog("loading", activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());

        DialogUtils.dismissDialog();
        assertFalse(spinner.isShowing());

        // Cleared so that the shown-dialog count covers only the calls below.
        ShadowDialog.reset();
        DialogUtils.showDialog("loading", activity);
        DialogUtils.dismissDialog();
        DialogUtils.showDialog("loading", activity);
        // Two shows in a row before the looper runs must still bring up a single spinner.
        DialogUtils.showDialog("loading", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one spinner however quickly it is asked for", 1, ShadowDialog.getShownDialogs().size());
        DialogUtils.dismissDialog();
        // A dismiss issued before the queued show runs must leave no spinner visible after idling.
        DialogUtils.showDialog("loading", activity);
        DialogUtils.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a dismiss before the spinner came up cancels it", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appNameReadsALiteralLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // With labelRes 0 the name comes from nonLocalizedLabel instead of a string resource.
        app.labelRes = 0;
        app.nonLocalizedLabel = "Three";

        assertEquals("Three", AndroidTools.getAppName(activity));
    }

    @Test
    public void resourceNamesResolveBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Both lookups must resolve the full dotted name to the same id.
        assertEquals(0x7f030000, ResourceHelper.getIdentifier(activity, "R.string.app_name"));
        assertEquals(0x7f030000, ResourceHelper.getResource(activity, "R.string.app_name"));
        // A bare name, a name without its last part, and null each give 0 rather than an
        // exception.
        assertEquals(0, ResourceHelper.getIdentifier(activity, "app_name"));
        assertEquals(0, ResourceHelper.getResource(activity, "R.string"));
        assertEquals(0, ResourceHelper.getIdentifier(activity, null));
    }
}
