/*
 * Robolectric tests that drive YHXiaoMiActivity against a local MockWebServer, with the stubbed
 * Xiaomi SDK answering login and exit at once. They check that the back key kills the process only
 * after Login, that QuitApp's effect depends on an earlier Login, and the form and log line that
 * getPlayerInfo produces.
 */
package com.pririzo.xiaomi;

import static org.junit.Assert.*;

import android.os.Process;
import android.view.KeyEvent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YHXiaoMiActivityTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        YHXiaoMiActivity.xiaomiLoginUrl = server.url("/").toString();
        // Responses are served in queue order: the first request gets this body, the next an empty
        // object.
        server.enqueue(new MockResponse().setBody("{\"adult\":408}"));
        server.enqueue(new MockResponse().setBody("{}"));
    }

    private YHXiaoMiActivity start() {
        return Robolectric.setupActivity(YHXiaoMiActivity.class);
    }

    private boolean backKeyKills(YHXiaoMiActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // True once Robolectric has recorded a kill of this process.
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void loginAfterAgreementAndBackKeyExits() throws Exception {
        YHXiaoMiActivity activity = start();
        assertFalse(backKeyKills(activity));
        activity.Login();
        // takeRequest gives null after five seconds with no request, so this fails if Login never
        // reaches the server.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        assertTrue(backKeyKills(activity));
    }

    @Test
    public void savedAgreementLogsInAtStartAndQuit() {
        YHXiaoMiActivity first = start();
        first.QuitApp();
        assertTrue(first.isFinishing());
        first.Login();
        YHXiaoMiActivity second = start();
        second.QuitApp();
        // Both activities start the same way, so the different result must come from state left by
        // the first one's Login.
        assertFalse(second.isFinishing());
    }

    @Test
    public void playerInfoSignsFormAndLogsMinor() throws Exception {
        start().getPlayerInfo("42", "s1");
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // Fields appear in the order the form was built; the signature is 40 hex digits, as
        // HMAC-SHA1 gives.
        assertEquals("uid=42&signature=133a8abb93d81dc413b27751dfd35f89ce09c995&session=s1&appId=YOUR_APP_ID", body);
        String logs = "";
        // The reply is handled on another thread, so the log is polled up to 50 times, 100 ms
        // apart.
        for (int i = 0; i < 50 && !logs.contains("未成年"); i++) {
            Thread.sleep(100);
            logs = ShadowLog.getLogsForTag("YH-YHXiaoMiActivity").toString();
        }
        assertTrue(logs.contains("onSuccess: 未成年，未实名"));
    }
}
