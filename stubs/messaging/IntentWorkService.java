// Stands for firebase-messaging's EnhancedIntentService as the merged app.tasks.PairAction's task
// listener calls it: finishing the intent once its task completes (finishTask is private in the
// served firebase-messaging 22.0.0).
package messaging;

import android.content.Intent;

public interface IntentWorkService {
    void finishTask(Intent intent);
}
