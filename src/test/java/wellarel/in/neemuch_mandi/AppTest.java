package wellarel.in.neemuch_mandi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import server.ApiStandInServer;

/** Base of the app's tests: the API stand-in on 127.0.0.1:8719 (api.ApiClient.BASE_URL), the app under Robolectric. */
@RunWith(InstallProvidersTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    static ApiStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiStandInServer();
        // 8719 is the app's setting; another test JVM on this machine may hold it for a while.
        for (int tries = 0; ; tries++) {
            try {
                server.start(8719);
                return;
            } catch (java.net.BindException e) {
                if (tries == 600) throw e;
                Thread.sleep(500);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
