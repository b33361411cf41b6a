/*
 * Stores two objects whose meaning depends on which callback runs. apply uses them as SQL text and
 * bind arguments, and onComplete uses them as a service and the intent it finishes. invoke ignores
 * both.
 */
package app.tasks;

import android.content.Intent;

import androidx.arch.core.util.Function;
import messaging.IntentWorkService;
import playback.PlaybackListener;
import sqlite.SupportSQLiteDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PairAction implements Function, ListenerSet.Event, OnCompleteListener {
    public final Object first;
    public final Object second;

    public PairAction(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlaybackEvent();
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) this.first;
        Object[] objArr = (Object[]) this.second;
        ((SupportSQLiteDatabase) obj).execSQL(str, objArr);
        // Runs only for the side effect of executing the SQL, so callers always get null.
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        IntentWorkService service = (IntentWorkService) this.first;
        Intent intent = (Intent) this.second;
        // Finishes the intent whether the task succeeded or failed, because the task's outcome is
        // never checked.
        service.finishTask(intent);
    }
}
