package adcallbacks;

import android.util.Log;

import models.ErrorReport;

import wellarel.in.neemuch_mandi.Admob.MainApp;
import wellarel.in.neemuch_mandi.R;

/**
 * Run once in the background at start: from then on an uncaught crash is sent to the API's error
 * endpoint (the call is held in MainApp.crashReportCall) before the previous handler ends the process.
 */
public final class StartupTask implements Runnable, Thread.UncaughtExceptionHandler
{
    public final MainApp app;
    public Thread.UncaughtExceptionHandler previousHandler;

    public StartupTask(MainApp app)
    {
        this.app = app;
    }

    @Override
    public final void run()
    {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(Thread thread, final Throwable error)
    {
        // Sent from its own thread (the crash may be on the main thread) and given a few seconds.
        Thread sender = new Thread(new Runnable()
        {
            @Override
            public final void run()
            {
                try
                {
                    app.crashReportCall = app.apiService.reportError(app.preferenceStore.preferences.getString("TOKEN", ""), new ErrorReport(app.getString(R.string.app_name), Log.getStackTraceString(error)));
                    app.crashReportCall.execute();
                }
                catch (Exception e)
                {
                    // The report is lost; the crash goes on as before.
                }
            }
        });
        sender.start();
        try
        {
            sender.join(3000L);
        }
        catch (InterruptedException e)
        {
            // Go on to the previous handler.
        }
        if (previousHandler != null)
            previousHandler.uncaughtException(thread, error);
    }
}
