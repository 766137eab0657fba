/*
 * Drives GameSdkHelper.extFunc and GameHelper in a game started by GameRun and checks the effects
 * each call leaves behind. The action codes used here are 11 for role data, 1001 for exit, 1099
 * for update, and 100 and 101 for setting and cancelling a local push. Results are read from
 * HuosdkManager, dialogs, the package manager, AlarmManager, the activity callback and the wake
 * lock. GameRun.await is used wherever an effect may follow queued or background work.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.PowerManager;

import com.game.GameHelper;
import com.game.GameSdkHelper;
import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.RoleInfo;
import com.quicksdk.apiadapter.kuyou.UserAdapter;
import com.solvaria.sdk.TFSDK;
import com.solvaria.sdk.callback.IActivityCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPowerManager;

import standin.StandInServer;

/** Role data, exit, update, local push, results, lifecycle, wake lock. */
@RunWith(RobolectricTestRunner.class)
public class GameFunctionsTest {
    private final GameSdkHelper game = GameSdkHelper.getInstance();

    /**
     * A complete role whose type selects the kind of report; tests strip or blank its fields by
     * plain string replacement.
     */
    private static String role(int type) {
        return "{\"type\":" + type + ",\"serverId\":\"5\",\"serverName\":\"s5\",\"roleId\":\"r9\",\"roleName\":\"hero\","
                + "\"roleLevel\":\"12\",\"roleLeftMoney\":\"30\",\"createRoleTime\":\"1700000000\","
                + "\"serverTime\":\"1700000100\",\"roleVip\":\"3\"}";
    }

    @Test
    public void roleDataReachesTheChannelAsCreatedFirstOrLaterRole() throws Exception {
        GameRun.launch();
        // Forced true first; with it the expected role types are 2 for 3002, 1 for 3001 and 3 for
        // 3003.
        UserAdapter.getInstance().firstRoleUpload = true;

        game.extFunc(11, role(3002));
        assertEquals(2, HuosdkManager.getInstance().getRoleInfo().getRole_type());
        game.extFunc(11, role(3001));
        assertEquals(1, HuosdkManager.getInstance().getRoleInfo().getRole_type());
        game.extFunc(11, role(3003));
        RoleInfo later = HuosdkManager.getInstance().getRoleInfo();
        assertEquals(3, later.getRole_type());

        // Without roleVip the upload must not happen, so HuosdkManager still holds the same
        // RoleInfo object.
        game.extFunc(11, role(3003).replace(",\"roleVip\":\"3\"", ""));
        assertSame("a role with a missing field is not sent", later, HuosdkManager.getInstance().getRoleInfo());

        // The keys stay but level, money and vip become empty strings, and this must still upload.
        // Type 3003 is unquoted, so replacing the quoted "3" blanks only roleVip.
        game.extFunc(11, role(3003).replace("\"12\"", "\"\"").replace("\"30\"", "\"\"").replace("\"3\"", "\"\""));
        assertNotSame("a role with empty level, money and vip is sent", later, HuosdkManager.getInstance().getRoleInfo());
    }

    @Test
    public void exitShowsTheGamesExitDialog() throws Exception {
        GameRun.launch();

        game.extFunc(1001, "");
        // The dialog may appear only after queued work runs, so the test waits for it before
        // reading it.
        GameRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
    }

    /**
     * Resets dialogs so the wait sees only the new update prompt, then presses its positive button
     * to start the download from BASE/update.apk.
     */
    private static void update() throws Exception {
        ShadowAlertDialog.reset();
        GameSdkHelper.getInstance().extFunc(1099, "{\"apkurl\":\"" + StandInServer.BASE + "/update.apk\"}");
        GameRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void updateDownloadsTheApkAndStartsItsInstallWhenItIsSignedAsTheApp() throws Exception {
        Context app = GameRun.launch().get();
        File apk = new File(app.getExternalFilesDir(null), "updatejjsmbl/UpdatejjsmblRelease.apk");
        // Deleted first so the size check cannot pass on an earlier download.
        apk.delete();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The app and the download first get different signatures and later the same array, so
        // both outcomes of the signer check are tested.
        Signature[] signer = { new Signature("0a0b") };
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = signer;
        PackageInfo download = new PackageInfo();
        download.signatures = new Signature[] { new Signature("0c0d") };
        // The package manager reports this PackageInfo, with its signatures, for the downloaded
        // file path.
        packages.setPackageArchiveInfo(apk.getPath(), download);

        update();
        // A download from a different signer still leaves the file on disk, but it only writes a
        // log line and starts no install activity.
        GameRun.await(() -> ShadowLog.getLogsForTag("U9SDK").stream().anyMatch(l -> l.msg.equals("the update is not signed as this app")));
        assertTrue(apk.length() > 0);
        assertNull("another signer's package is not installed", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        download.signatures = signer;
        update();
        List<Intent> started = new ArrayList<Intent>();
        // getNextStartedActivity removes the intent it returns, so each one found is kept before
        // asking again.
        GameRun.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });

        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        // The install is an ACTION_VIEW on the file URI of the downloaded APK.
        assertEquals("file://" + apk, started.get(0).getDataString());
    }

    @Test
    public void localPushSetsAnAlarmAtTriggerPlusOffsetAndCancelRemovesIt() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) GameRun.launch().get().getSystemService(Context.ALARM_SERVICE));

        // Trigger, offset and interval are in seconds: 1000 + 60 = 1060 s, which is 1060000 ms,
        // and 30 s is 30000 ms; the tag "once" makes the alarm repeat.
        game.extFunc(100, "{\"id\":7,\"triggerAtMillis\":1000,\"triggerOffset\":60,\"tag\":\"once\",\"intervalAtMillis\":30}");
        ShadowAlarmManager.ScheduledAlarm repeating = alarms.getNextScheduledAlarm();
        assertEquals(1060000, repeating.getTriggerAtMs());
        assertEquals(30000, repeating.getIntervalMs());
        assertEquals("game_receiver", shadowOf(repeating.operation).getSavedIntent().getAction());

        // The offset -5 is dropped, so the alarm fires at 2000 s, which is 2000000 ms, and without
        // the tag the 30 s interval is not used.
        game.extFunc(100, "{\"id\":8,\"triggerAtMillis\":2000,\"triggerOffset\":-5,\"intervalAtMillis\":30}");
        ShadowAlarmManager.ScheduledAlarm once = alarms.getNextScheduledAlarm();
        assertEquals("a negative offset is ignored", 2000000, once.getTriggerAtMs());
        assertEquals("only the tag once repeats", 0, once.getIntervalMs());

        // Cancelling takes only the id that was used when the alarm was set.
        game.extFunc(101, "{\"id\":7}");
        game.extFunc(101, "{\"id\":8}");
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void resultsParamsLifecycleAndWakeLock() throws Exception {
        ActivityController<AppActivity> run = GameRun.launch();
        List<String> calls = new ArrayList<String>();
        // Records each forwarded lifecycle call; only calls made after this registration are seen.
        TFSDK.getInstance().setActivityCallback(new IActivityCallback() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result"); }
            public void onBackPressed() { calls.add("back"); }
            public void onCreate() { calls.add("create"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onNewIntent(Intent intent) { calls.add("intent"); }
            public void onPause() { calls.add("pause"); }
            public void onRestart() { calls.add("restart"); }
            public void onResume() { calls.add("resume"); }
            public void onStart() { calls.add("start"); }
            public void onStop() { calls.add("stop"); }
        });

        assertEquals("fail", game.getResult(301));
        // The params come from the launched configuration: channel and tpid 530 with platform
        // baidu.
        assertEquals("{\"channel\":530,\"platformStr\":\"baidu\",\"tpid\":530}", game.getSdkParams());
        assertEquals("1.0.0", GameHelper.getInstance().getProjVersion());

        // Level 1 takes a wake lock. Pausing is expected to release it and resuming to take a new
        // one, which is why the later check reads the latest lock rather than lock.
        GameHelper.getInstance().setWakeLock(1);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // restart brings onRestart and then onStart, and resume brings onResume, each forwarded to
        // the callback.
        run.pause().stop().restart().resume();
        assertFalse(lock.isHeld());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // IActivityCallback has no configuration or permission methods, so these two calls are
        // checked through the TFSDK log lines instead.
        run.get().onConfigurationChanged(new Configuration());
        run.get().onRequestPermissionsResult(1, new String[0], new int[0]);

        assertEquals("[pause, stop, restart, start, resume]", calls.toString());
        // onRestart also reaches the QuickSDK log.
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").stream().anyMatch(l -> l.msg.equals("onRestart")));
        assertTrue(ShadowLog.getLogsForTag("TFSDK").stream().anyMatch(l -> l.msg.equals("渠道类onConfigurationChanged")));
        assertTrue(ShadowLog.getLogsForTag("TFSDK").stream().anyMatch(l -> l.msg.equals("渠道类onRequestPermissionsResult")));
    }
}
