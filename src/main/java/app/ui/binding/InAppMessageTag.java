/*
 * One class serving three roles, chosen by how it is built, with two mutable untyped fields mine
 * and your. Built from JSON, it holds an adds object and a removes array and prints them in
 * toString when kind is 3. As a Function, bind makes a child scope of the Environment in mine and
 * defines the name held in your there as a constant. As a ClientCall, execute sends an activity
 * transition request and a PendingIntent from the same fields to a remote service, with a status
 * callback.
 */
package app.ui.binding;

import android.app.PendingIntent;

import activity.TransitionRequest;
import callbacks.ResultStatusCallback;
import calls.ClientCall;
import calls.StatusCallback;
import client.ApiClient;
import client.MapPreconditions;
import recognition.ActivityTransitionClient;
import recognition.ClientHolder;
import script.Function;
import script.Value;
import tasks.ResultCallback;
import text.TextBuilder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InAppMessageTag implements Function, ClientCall {
    public Object mine;
    public Object your;

    /**
     * 3 for the JSON constructor; toString uses its tag format only for 3 and falls back to
     * Object.toString otherwise.
     */
    public final int kind;

    public InAppMessageTag(JSONObject jsonObject) throws JSONException {
        this.kind = 3;
        // A missing key leaves the field null rather than throwing, but a key holding the wrong
        // JSON type still throws JSONException from the getter.
        this.mine = jsonObject.has("adds") ? jsonObject.getJSONObject("adds") : null;
        this.your = jsonObject.has("removes") ? jsonObject.getJSONArray("removes") : null;
    }

    // Defines the name held in "your" as a constant in a child scope of the environment held in "mine".
    @Override
    public final Environment bind(Value value) {
        // Binding in a new child scope keeps the parameter out of the enclosing scope.
        Environment environment = ((Environment) this.mine).child();
        String name = (String) this.your;
        // Defining before marking the name constant matters: define skips names already in the
        // constants map, so the reverse order would leave the value unset. After marking, later
        // define or assign calls in this scope leave it unchanged.
        environment.define(name, value);
        ((Map) environment.constants).put(name, Boolean.TRUE);
        return environment;
    }

    @Override
    public final void execute(Object remoteClient, Object completion) {
        // Both fields are cast before the null checks, so a field of the wrong type fails with
        // ClassCastException before any precondition message.
        TransitionRequest request = (TransitionRequest) this.mine;
        PendingIntent pendingIntent = (PendingIntent) this.your;
        ApiClient apiClient = (ActivityTransitionClient) remoteClient;
        ResultCallback resultCallback = (ResultCallback) completion;
        // The caller's ResultCallback is wrapped twice, first in a ResultStatusCallback and then
        // in a StatusCallback, before it is handed to the service.
        ResultStatusCallback statusCallback = new ResultStatusCallback(resultCallback);
        MapPreconditions.checkNotNull(request, "activityTransitionRequest must be specified.");
        MapPreconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        StatusCallback callback = new StatusCallback(statusCallback);
        ((ClientHolder) apiClient.getService()).requestTransitionUpdates(request, pendingIntent, callback);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3: return TextBuilder.start("OSInAppMessageTag{adds=")
                .append((JSONObject)this.mine)
                .append(", removes=")
                .append((JSONArray)this.your)
                .append('}')
                .toString();
            default: return super.toString();
        }
    }

    /**
     * The general constructor for the non-JSON roles; toString uses the tag format only when kind
     * is 3.
     */
    public InAppMessageTag(Object mine, Object your, int kind) {
        this.kind = kind;
        this.mine = mine;
        this.your = your;
    }
}
