package org.cocos2dx.lua;

import com.game.GameSdkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The game's native onResult: records each result the game receives, as "code data".
 */
@Implements(GameSdkHelper.class)
public class ShadowGameSdkHelper {
    /**
     * Static, so results outlive every helper instance and launch has to clear them. Synchronized
     * because the SDK's threads add results while the test thread reads them.
     */
    public static final List<String> results = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected void onResult(int code, String data) {
        // Recorded as "code data", for example "10 change". The tests match on this exact form.
        results.add(code + " " + data);
    }
}
