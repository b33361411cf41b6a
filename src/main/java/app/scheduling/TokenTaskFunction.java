package app.scheduling;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import appcore.AppHandle;

import async.Continuation;
import async.SuccessContinuation;
import async.Task;

import broadcast.BroadcastProcessor;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import config.RemoteSettings;

import configdata.ConfigSnapshot;

import delivery.Descriptor;

import java.util.Objects;

import persistence.SqlEventStore;

import sync.SyncRunner;

import tasks.CursorHandler;
import app.tasks.MultiCallback;

import transport.Event;
import transport.Job;

/**
 * One class backs four callbacks. owner, token and data are cast differently in each method, so
 * the constructor arguments must match the interface the instance is used through.
 */
public final class TokenTaskFunction implements SyncRunner.Section, SqlEventStore.Function, SuccessContinuation, Continuation {
    public final Object owner;
    public final Object token;
    public final Object data;

    @Override
    public final Object apply(Object db) {
        SqlEventStore store = (SqlEventStore)owner;

        String sql = (String)this.token;
        String query = (String)this.data;

        SQLiteDatabase database = (SQLiteDatabase)db;
        Descriptor logger = SqlEventStore.DESCRIPTOR;
        Objects.requireNonNull(store);

        // The statement in token runs before the query in data, so the cursor handler sees rows
        // already changed by it.
        database.compileStatement(sql).execute();
        Cursor szQuery = database.rawQuery(query, null);
        SqlEventStore.withCursor(szQuery, new CursorHandler(store, 5));
        // This runs after the cursor is handled, so the query still sees rows that reached 16
        // attempts before they are removed.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final Object execute() {
        DefaultScheduler scheduler = (DefaultScheduler)owner;

        Job job = (Job) this.token;
        Event event = (Event) this.data;

        // The event is persisted before the job is scheduled.
        scheduler.guard.persist(job, event);
        scheduler.registry.schedule(job, 1);
        return null;
    }

    @Override
    public final Object onComplete(Task task) {
        RemoteSettings settings = (RemoteSettings)owner;

        Task newTask = (Task)token;
        Task currentTask = (Task)data;

        Objects.requireNonNull(settings);
        Task result;
        // A failed fetch, or one with a null result, resolves to FALSE without touching the
        // activated store.
        if (newTask.isSuccessful() && newTask.getResult() != null) {
            ConfigSnapshot newConfig = (ConfigSnapshot) newTask.getResult();

            // Nothing to apply when the current snapshot already has the same timestamp
            if (currentTask.isSuccessful()) {
                ConfigSnapshot currentConfig = (ConfigSnapshot) currentTask.getResult();
                if (currentConfig != null && newConfig.timestamp.equals(currentConfig.timestamp)) {
                    return Tasks.d(Boolean.FALSE);
                }
            }

            // Reached only when there is no usable current snapshot or its timestamp differs from
            // the new one.
            result = settings.activatedStore.put(newConfig).chain(settings.executor, new MultiCallback(settings, 9));
        } else {
            result = Tasks.d(Boolean.FALSE);
        }

        return result;
    }

    @Override
    public final Task onSuccess(Object object) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging)owner;

        String senderId = (String)this.token;
        com.google.firebase.messaging.a_2.a_3 result = (com.google.firebase.messaging.a_2.a_3)this.data;

        String token = (String)object;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.d);
        String keyPrefix = firebaseMessaging.d();
        String instanceId = firebaseMessaging.k.a();

        synchronized(store) {
            String storableToken = com.google.firebase.messaging.a_2.a_3.a(token, instanceId, System.currentTimeMillis());
            if (storableToken != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(store.a(keyPrefix, senderId), storableToken);
                editor.commit();
            }
        }
        // The broadcast is sent only when the token is new or differs from the cached one, and
        // only for the app named "[DEFAULT]".
        if (result == null || !token.equals(result.a)) {
            AppHandle defaultApp = firebaseMessaging.a;
            defaultApp.ensureActive();
            if ("[DEFAULT]".equals(defaultApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseMessaging.a.ensureActive();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new BroadcastProcessor(firebaseMessaging.d).process(intent);
            }
        }
        return Tasks.d(token);
    }

    public TokenTaskFunction(Object owner, Object token, Object data) {
        super();
        this.owner = owner;
        this.token = token;
        this.data = data;
    }
}
