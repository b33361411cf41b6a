// Part of the stand-in for the tracker's internals: sends one uncaught exception, with the tracker's recent
// log, to the attribution server as an internal logging payload.
package crash;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import app.json.JsonArrayWrapper;
import app.json.JsonObjectWrapper;
import com.kochava.tracker.payload.internal.Payload;
import jobs.PayloadType;

public final class CrashReportTask implements Runnable {
    private final Context context;
    private final Uri url;
    private final String endpoint;
    private final Thread thread;
    private final Throwable throwable;
    public String appIdentifier;
    public ArrayList logEntries = new ArrayList();

    public CrashReportTask(Context context, Uri url, String endpoint, Thread thread, Throwable throwable) {
        this.context = context;
        this.url = url;
        this.endpoint = endpoint;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        Payload payload = Payload.i(PayloadType.InternalLogging, now, JsonObjectWrapper.empty(), now, url);
        JsonArrayWrapper logs = (JsonArrayWrapper) JsonArrayWrapper.empty();
        synchronized (this) {
            payload.body.putString("kochava_app_id", endpoint);
            payload.data().putString("app_identifier", appIdentifier);
            for (Object entry : logEntries) {
                logs.addString(String.valueOf(entry));
            }
        }
        payload.data().putString("thread", thread.getName());
        payload.data().putString("stack", Log.getStackTraceString(throwable));
        payload.data().putArray("logs", logs);
        payload.b(context, 0, null);
    }
}
