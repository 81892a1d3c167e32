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
        server.start(8719);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
