/*
 * Holds three Object fields whose meaning depends on the constructor: a OneSignal logger, database
 * and preferences; three views; or a NamedLogger with a Queue. The influence helpers turn JSON id
 * arrays into InfluenceEntry lists and fill OutcomeSource bodies by channel. The EventLogger
 * methods each wrap their argument into a RecordedEvent and push it onto the queue, which needs
 * the NamedLogger constructor, since enqueue and getName cast the fields to that shape.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.onesignal.OSLogger;
import com.onesignal.OneSignalDb;
import com.onesignal.OneSignalPrefs;

import common.LazyFactory;
import influence.InfluenceType;
import logevents.RecordedEvent;
import logging.EventLogger;
import loggers.NamedLogger;
import outcomes.InfluenceEntry;
import outcomes.OutcomeSource;
import sources.OutcomeSourceBody;

import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;

public final class OutcomeLogger implements EventLogger  {

    /**
     * OSLogger, root FrameLayout, or the NamedLogger's name read by getName.
     */
    public Object logger;

    /**
     * OneSignalDb, content layout, or the NamedLogger stamped on each event.
     */
    public Object dbHelper;

    /**
     * LazyFactory, button, or the Queue that receives events.
     */
    public Object preferences;

    public OutcomeLogger(OSLogger logger, OneSignalDb dbHelper,
                  LazyFactory preferences) {
        this.logger = logger;
        this.dbHelper = dbHelper;
        this.preferences = preferences;
    }

    public OutcomeLogger(FrameLayout root, ConstraintLayout content, WallaceButton button) {
        this.logger = root;
        this.dbHelper = content;
        this.preferences = button;
    }

    /**
     * Each array element becomes one InfluenceEntry tagged with influenceChannel; an element that
     * can't be read as a string is printed and skipped while the rest continue. A null array adds
     * nothing.
     */
    public final void addInfluenceIds(List<InfluenceEntry> influences, @Nullable JSONArray jsonArray, int influenceChannel) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    var influenceId = jsonArray.getString(i);
                    InfluenceEntry influence = new InfluenceEntry(influenceId, influenceChannel);
                    influences.add(influence);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void addInfluences(List<InfluenceEntry> influences, OutcomeSourceBody influence) {
        if (influence != null) {
            JSONArray inAppMessageIds = (JSONArray)influence.inAppMessageIds;
            JSONArray notificationIds = (JSONArray)influence.notificationIds;

            // In-app message ids are tagged channel 1 and notification ids channel 2; a null body
            // adds nothing.
            addInfluenceIds(influences, inAppMessageIds, 1);
            addInfluenceIds(influences, notificationIds, 2);
        }
    }

    public final OutcomeSource updateOutcomeChannel(InfluenceType channel, OutcomeSourceBody directInfluences, OutcomeSourceBody indirectInfluences, String currentIdsString, OutcomeSource outcome) throws JSONException {
        OutcomeSource storeOutcome = outcome;
        // Ordinal 0 fills the direct body and 1 the indirect body; any other ordinal returns
        // outcome as passed, possibly null.
        switch (channel.ordinal()) {
            case 0: {
                // currentIdsString must parse as a JSON array, e.g. ["a","b"] gives two ids; a
                // parse error is thrown to the caller.
                directInfluences.inAppMessageIds = new JSONArray(currentIdsString);

                // An existing outcome keeps its other body and has only this one replaced.
                if (outcome != null) { // reuse the existing outcome
                    storeOutcome.directBody = directInfluences;
                } else { // create new outcome
                    storeOutcome = new OutcomeSource(directInfluences, null);
                }

                break;
            }
            case 1: {
                indirectInfluences.inAppMessageIds = new JSONArray(currentIdsString);

                if (outcome != null) { // reuse the existing outcome
                    storeOutcome.indirectBody = indirectInfluences;
                } else { // create new outcome
                    storeOutcome = new OutcomeSource(null, indirectInfluences);
                }

                break;
            }
        }

        return storeOutcome;
    }

    /**
     * Like updateOutcomeChannel but sets notification ids and builds a fresh OutcomeSource with
     * one body for ordinals 0 and 1; other ordinals return null.
     */
    public final OutcomeSource buildOutcome(InfluenceType channel, OutcomeSourceBody directInfluences, OutcomeSourceBody indirectInfluences, String currentIdsString) throws JSONException {
        OutcomeSource outcome = null;

        switch (channel.ordinal()) {
            case 0:
                directInfluences.notificationIds = new JSONArray(currentIdsString);
                outcome = new OutcomeSource(directInfluences, null);
                break;
            case 1:
                indirectInfluences.notificationIds = new JSONArray(currentIdsString);
                outcome = new OutcomeSource(null, indirectInfluences);
                break;
        }

        return outcome;
    }

    @Override
    public final boolean isLoggable() {
        return true;
    }

    @Override
    public final void log() {
        // Each level records its message or value as the event's args; log() has none.
        enqueue(null);
    }

    @Override
    public final void trace(String message) {
        enqueue(new Object[] {message});
    }

    @Override
    public final void logValue(Object value) {
        enqueue(new Object[] {value});
    }

    @Override
    public final void debug(String message) {
        enqueue(new Object[] {message});
    }

    @Override
    public final void info(String message) {
        enqueue(new Object[] {message});
    }

    @Override
    public final void error(Throwable throwable) {
        enqueue(new Object[] {throwable});
    }

    public final boolean isEnabled() {
        // Defaults to false when the preference was never stored.
        return OneSignalPrefs.getBool(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_OUTCOMES_V2", false);
    }

    public final void enqueue(Object[] args) {
        // Each event records the NamedLogger held in dbHelper and the given args; the queue in
        // preferences must accept adds.
        RecordedEvent event = new RecordedEvent();

        System.currentTimeMillis();
        event.logger = (NamedLogger) dbHelper;
        event.args = args;
        Thread.currentThread().getName();

        ((Queue) preferences).add(event);
    }

    @Override
    public final String getName() {
        return (String)logger;
    }

    /**
     * The one constructor that matches enqueue and getName: it stores the logger name, the
     * NamedLogger and the event queue.
     */
    public OutcomeLogger(NamedLogger dbHelper, Queue g) {
        this.dbHelper = dbHelper;
        logger = dbHelper.name;
        preferences = g;
    }

}
