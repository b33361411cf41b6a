// Stands for firebase-messaging's WithinAppServiceConnection (package-private in the served 22.0.0)
// as the merged app.tasks.ActionRunnable2 (kind 3) reads it: a bind request's intent, finished when
// the service takes too long.
package messaging;

import android.content.Intent;

public final class IntentServiceConnector {
    public static final class Request {
        public final Intent intent;
        private final Runnable onFinish;

        public Request(Intent intent, Runnable onFinish) {
            this.intent = intent;
            this.onFinish = onFinish;
        }

        public void finish() {
            onFinish.run();
        }
    }

    private IntentServiceConnector() {
    }
}
