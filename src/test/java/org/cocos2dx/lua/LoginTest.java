package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.game.GameSdkHelper;
import com.quicksdk.apiadapter.kuyou.UserAdapter;
import com.solvaria.sdk.model.TFAppInfo;
import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Log in, the server-side check, log out, switch account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final GameSdkHelper game = GameSdkHelper.getInstance();

    /**
     * Splits a logged request at its first space (uri, then body) and reads uid from the JSON
     * body, so "/tf/user/thirdLogin {"uid":"7"}" gives "7". If no such request was logged, the
     * null throws.
     */
    private static String uidOf(String thirdLogin) throws Exception {
        return new JSONObject(thirdLogin.substring(thirdLogin.indexOf(' ') + 1)).getString("uid");
    }

    @Test
    public void loginGivesTheTokenTheTfServerIssuedForTheSignedInUser() throws Exception {
        // launch returns only once TFAppInfo.token is set, so one login has already happened
        // before the explicit one below.
        GameRun.launch();
        List<LoginResult> logins = new ArrayList<LoginResult>();
        // Replaces the SDK listener to collect each LoginResult. onResult is left empty because
        // only login results are checked.
        U9SDK.getInstance().setSDKListener(new IU9SDKListener() {
            @Override
            public void onResult(int code, String result) {
            }

            @Override
            public void onLoginResult(LoginResult loginResult) {
                logins.add(loginResult);
            }
        });

        game.login();
        GameRun.await(() -> !logins.isEmpty());

        String uid = uidOf(GameRun.lastRequest("/tf/user/thirdLogin"));
        assertEquals("&token=tk" + uid, logins.get(0).getSid());
        assertEquals("530", logins.get(0).getChannel());
        // Two logins have now run, launch's and this one, yet only one analysis login report is
        // expected.
        assertEquals("the day's first login alone is reported", 1, GameRun.requests("/tf/analysis/login"));
    }

    @Test
    public void loginWithoutNetworkReportsCode3AndSendsNothingAndOneTheServerCantAnswerReports5() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) GameRun.launch().get()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        // Waits for the two analysis reports from start-up, so the request count taken next cannot
        // still grow from them.
        GameRun.await(() -> GameRun.requests("/tf/analysis/") == 2);
        int sent = StandInServer.requests.size();

        game.login();
        GameRun.await(() -> ShadowGameSdkHelper.results.contains("3 the network now is unavailable"));

        assertEquals(sent, StandInServer.requests.size());

        shadowOf(cm).setDefaultNetworkActive(true);
        // The user-centre URL now points at the server's apk file, whose reply is not the JSON a
        // login expects. That should end in a result with code 5.
        TFAppInfo.USER_CENTER_URL = StandInServer.BASE + "/update.apk?";
        game.login();
        GameRun.await(() -> ShadowGameSdkHelper.results.stream().anyMatch(r -> r.startsWith("5 ")));
    }

    @Test
    public void serverCheckGivesTheAccount() throws Exception {
        GameRun.launch();
        String uid = uidOf(GameRun.lastRequest("/tf/user/thirdLogin"));

        // extFunc 18 runs the server-side login check. Its account JSON is stored as result 6 and
        // is also passed to the game's onResult.
        game.extFunc(18, "");

        JSONObject account = new JSONObject(game.getResult(6));
        assertEquals("u9_tk" + uid, account.getString("account"));
        assertEquals("nick_tk" + uid, account.getString("nick_name"));
        assertEquals("530", account.getString("channel"));
        assertTrue(ShadowGameSdkHelper.results.contains("6 " + game.getResult(6)));
    }

    @Test
    public void refusedServerCheckClearsTheLoginSoTheNextCheckLogsInAgain() throws Exception {
        GameRun.launch();
        // Sets a login with an empty sid, which the check below sees refused with ret 0.
        U9SDK.getInstance().onLoginResult(new LoginResult("", "530", "1001"));

        game.extFunc(18, "");

        assertTrue(game.getResult(5).startsWith("login_result_fail->>{\"ret\":0"));
        long logins = GameRun.requests("/tf/user/thirdLogin");
        // Clearing the token lets the wait below tell the new login apart from the one launch
        // made.
        TFAppInfo.token = "";
        game.extFunc(18, "");
        GameRun.await(() -> GameRun.requests("/tf/user/thirdLogin") == logins + 1 && !TFAppInfo.token.isEmpty());

        // The check URL is a format with %s, %d and %s slots. This one keeps the slots but points
        // at the apk, so the check gets a non-JSON reply.
        GameRun.setConf("U9_Login_Url", StandInServer.BASE + "/update.apk?a=%s&channel=%d%s");
        game.extFunc(18, "");
        assertTrue("a reply that is not JSON fails too", game.getResult(5).startsWith("login_result_fail->>PK stand-in apk"));
        game.extFunc(18, "");
        GameRun.await(() -> GameRun.requests("/tf/user/thirdLogin") == logins + 2);
    }

    @Test
    public void logoutTellsTheGameToChangeAndClearsItsResults() throws Exception {
        GameRun.launch();
        game.extFunc(18, "");

        game.logout();
        GameRun.await(() -> ShadowGameSdkHelper.results.contains("10 change"));

        assertEquals("fail", game.getResult(6));
        int results = ShadowGameSdkHelper.results.size();
        UserAdapter.getInstance().logoutFailed("refused");
        // A condition that is true at once still idles the main looper for one pass, so anything
        // the failed logout posts runs before the count is compared.
        GameRun.await(() -> true);
        assertEquals("a failed logout reaches the game as nothing", results, ShadowGameSdkHelper.results.size());
    }

    @Test
    public void switchAccountLogsOutFirstThenTheSwitchedAccountLogsIn() throws Exception {
        GameRun.launch();
        long logins = GameRun.requests("/tf/user/thirdLogin");

        // With the login state marked as changed, login tells the game to change account (result
        // 10) instead of calling thirdLogin.
        game.changeLoginState(true);
        game.login();
        GameRun.await(() -> ShadowGameSdkHelper.results.contains("10 change"));
        assertEquals(logins, GameRun.requests("/tf/user/thirdLogin"));

        ShadowGameSdkHelper.results.clear();
        UserAdapter.getInstance().switchAccountSuccessed(U9SDK.getInstance().getContext(), "20001", "20001", "ch20001");
        GameRun.await(() -> TFAppInfo.token.equals("tk20001"));
        game.extFunc(18, "");

        assertEquals("10 change", ShadowGameSdkHelper.results.get(0));
        assertEquals("u9_tk20001", new JSONObject(game.getResult(6)).getString("account"));

        ShadowGameSdkHelper.results.clear();
        // With the user-centre URL on the apk, the next switch's login fails: first result 10,
        // then a result starting with code 5.
        TFAppInfo.USER_CENTER_URL = StandInServer.BASE + "/update.apk?";
        UserAdapter.getInstance().switchAccountSuccessed(U9SDK.getInstance().getContext(), "20002", "20002", "ch20002");
        GameRun.await(() -> ShadowGameSdkHelper.results.size() == 2);
        assertEquals("10 change", ShadowGameSdkHelper.results.get(0));
        assertTrue("a switch whose login fails says so", ShadowGameSdkHelper.results.get(1).startsWith("5 "));
    }

    @Test
    public void httpPostSendsOnlyWellFormedPairs() throws Exception {
        StandInServer.start();

        // Of the three pairs only token=abc has exactly one '=': "broken" has none and "x=1=2" has
        // two.
        String answer = SDKTools.httpPost(StandInServer.BASE + "/u9/login", "&token=abc&broken&x=1=2");

        assertEquals("u9_abc", new JSONObject(answer).getJSONObject("msg").getString("account"));
        assertTrue(GameRun.lastRequest("/u9/login ").endsWith(" token=abc"));
    }
}
