// Stands for firebase-messaging's EnhancedIntentService as the merged app.tasks.PairAction's task
// listener calls it: finishing the intent once its task completes (finishTask is private in the
// served firebase-messaging 22.0.0), and the static the merged code reads before (MODE).
package messaging;

import android.content.Intent;

public interface IntentWorkService {
    int MODE = 0;

    void finishTask(Intent intent);
}
