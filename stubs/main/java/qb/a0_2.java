// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId: a report file and its session id.
package qb;

import java.io.File;

public final class a0_2 {
    public final String a;
    public final File b;

    public a0_2(String sessionId, File reportFile) {
        a = sessionId;
        b = reportFile;
    }

    /** getReportFile. */
    public File b() {
        return b;
    }

    /** getSessionId. */
    public String c() {
        return a;
    }
}
