package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lormetra.platform.ThirdSplash;
import com.solvaria.sdk.model.TFAppInfo;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.impl.U9SDK;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * Starts the app as a device would: the stand-in server, the launcher splash in MyApplication,
 * then the game activity that the splash starts, and waits for the game's login.
 */
public class GameRun {

    /**
     * Starts the app as a device would and returns the game activity only after its SDK login has
     * produced a token, so callers can use the game at once.
     */
    public static ActivityController<AppActivity> launch() throws Exception {
        StandInServer.start();
        // The request log is static and outlives each test, so it is emptied here; every count a
        // test makes then covers this launch only.
        StandInServer.requests.clear();
        ShadowGameSdkHelper.results.clear();
        // Static state carries over between tests in one JVM. Emptying the token makes the wait
        // below see this launch's login, not one left from an earlier test.
        TFAppInfo.token = "";
        ThirdSplash splash = Robolectric.buildActivity(ThirdSplash.class).setup().get();
        // Moves the paused main looper's clock on by one second, so tasks the splash posts with a
        // delay of up to a second run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!splash.isFinishing() || next == null) {
            throw new AssertionError("the splash did not hand on to the game");
        }
        // The game is built from the splash's own intent, so it gets whatever extras the splash
        // put on it.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, next).setup();
        await(() -> !TFAppInfo.token.isEmpty());
        return game;
    }

    /** Sets one of the started app's U9 settings, as another sdk_config.json would. */
    public static void setConf(String key, String value) throws Exception {
        // The settings sit in a private field, so they are reached by reflection. A rename of that
        // field fails here with NoSuchFieldException. The change only lasts as long as this
        // process.
        Field confs = SDKConfigData.class.getDeclaredField("jsonObject");
        confs.setAccessible(true);
        ((JSONObject) confs.get(U9SDK.getInstance().getSDKParams())).put(key, value);
    }

    /** The requests the stand-in server has had whose uri and body contain the text. */
    public static long requests(String text) {
        // Holds the list's lock while streaming, because the server's thread may add a request at
        // the same time.
        synchronized (StandInServer.requests) {
            return StandInServer.requests.stream().filter(r -> r.contains(text)).count();
        }
    }

    /** The last request whose uri and body contain the text. */
    public static String lastRequest(String text) {
        synchronized (StandInServer.requests) {
            // Keeping b in each step leaves the last match. With no match the result is null.
            return StandInServer.requests.stream().filter(r -> r.contains(text)).reduce((a, b) -> b).orElse(null);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep each come to about ten seconds, plus the time the idles
        // take. Idling before every check runs what other threads have posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
