package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.upack.helper.HttpHelper;
import com.upack.helper.entity.EsResponseResult;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.GameRun;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The form post and its common parameters. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /**
     * Capacity one: a second answer before a poll makes add throw, so each call here must give
     * exactly one callback.
     */
    private final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(1);
    private final ResultCallback<EsResponseResult> callback = new ResultCallback<EsResponseResult>() {
        public void onSuccess(EsResponseResult result) { answers.add(result); }
        public void onFailure(String msg) { answers.add(msg); }
    };

    @Test
    public void postFormHandsOnTheDecodedOpenAndStatus() throws Exception {
        StandInServer.start();

        RequestManager.getInstance().postForm(false, false, StandInServer.BASE + "/form", "open=true&status=", callback);

        // poll gives null after ten seconds with no answer, and the next line then throws.
        EsResponseResult result = (EsResponseResult) answers.poll(10, TimeUnit.SECONDS);
        assertTrue(result.isOpen());
        assertFalse(result.isStatus());
        // The empty status= pair is still sent, and it decodes as false above.
        assertTrue(GameRun.lastRequest("/form").endsWith("status="));
    }

    @Test
    public void aUrlThatIsNotHttpFails() throws Exception {
        RequestManager.getInstance().postForm(false, false, "ftp://127.0.0.1/form", "open=true", callback);

        assertEquals("please check url or network,Exception===IllegalArgumentException url:ftp://127.0.0.1/form",
                answers.poll(10, TimeUnit.SECONDS));

        RequestConfig config = new RequestConfig();
        config.url = "ftp://127.0.0.1/form";
        // Run on the test thread with async set, the task posts its failure to the main looper.
        // The idle below delivers it, so poll need not wait.
        new RequestTask(RequestManager.getInstance(), config, true, callback).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an async error reaches onFailure", "please check url or network,Exception===IllegalArgumentException url:ftp://127.0.0.1/form",
                answers.poll());
    }

    @Test
    public void commonParamsLeaveOutWhatIsUnknownAndPairTheTokenWithTheTime() throws Exception {
        JSONObject json = new JSONObject(new CommonParams().toJson());

        assertFalse(json.has("uid"));
        assertEquals("android", json.getString("platform"));
        // authToken is derived from the time field, so computing it again from the sent time must
        // match.
        assertEquals(HttpHelper.createToken(String.valueOf(json.getLong("time"))), json.getString("authToken"));
    }
}
