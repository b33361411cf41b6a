/*
 * Handles two kinds of activity result, plus one ExoPlayer listener event and one event
 * subscription, for the target it is built with. onActivityResult branches on kind: 0 serves
 * NameAccountActivity and anything else serves GlobalCurrencyDetailActivity. invoke and onEvent
 * ignore kind and cast target directly, so each instance only works through the interface that
 * matches its target's type.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.delivery.EventDelivery;
import app.receivers.EventReceiver;
import app.subscription.OnEventListener;
import app.wiring.PlaybackConfig;

import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.presentation.account.NameAccountActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import intents.IntentExtras;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Shared callback object; {@code kind} selects which activity result this instance handles.
 */
public final class EventForwarder implements ActivityResultCallback, ListenerSet.Event, OnEventListener {
    /**
     * Read only by onActivityResult; invoke and onEvent behave the same for every kind.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(Object value) {
        switch (kind) {
            case 0:
                {
                    Activity activity = (NameAccountActivity) target;
                    ActivityResult result = (ActivityResult) value;
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        ManageWalletAction action = null;
                        if (data != null) {
                            // The ordinal read here indexes getEnumConstants directly, so it must
                            // lie between 0 and the enum's last ordinal.
                            Number ordinal = IntentExtras.getEnumExtra(ManageWalletAction.class, data, -1);
                            // -1 marks a missing extra
                            if (ordinal.intValue() == -1) {
                                ordinal = null;
                            }
                            if (ordinal != null) {
                                int index = ordinal.intValue();
                                action = ManageWalletAction.class.getEnumConstants()[index];
                            }
                        }
                        // Only an imported account forwards a result. Any other action, or no
                        // action, keeps this screen open.
                        if (action == ManageWalletAction.RECENT_IMPORTED_ACCOUNT) {
                            // The action is passed back as its ordinal under the enum's class
                            // name, and finish hands RESULT_OK to this screen's caller.
                            Intent intent = new Intent();
                            ManageWalletAction recentImported = ManageWalletAction.RECENT_IMPORTED_ACCOUNT;
                            intent.putExtra(ManageWalletAction.class.getName(), recentImported.ordinal());
                            activity.setResult(-1, intent);
                            activity.finish();
                        }
                    }
                    return;
                }
            default:
                {
                    GlobalCurrencyDetailActivity activity = (GlobalCurrencyDetailActivity) target;
                    ActivityResult result = (ActivityResult) value;
                    if (result.getResultCode() == -1) {
                        // A successful result closes this screen the same way the back button
                        // does.
                        activity.onBackPressed();
                    }
                    return;
                }
        }
    }

    public EventForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Whatever kind is, target must be a PlaybackConfig; its mediaItem and startPosition go to
     * each listener.
     */
    @Override
    public final void invoke(Object listener) {
        PlaybackConfig config = (PlaybackConfig) target;
        com.google.android.exoplayer2.v_2.c_2 playerListener = (com.google.android.exoplayer2.v_2.c_2) listener;
        playerListener.W(config.mediaItem, config.startPosition);
    }

    @Override
    public final void onEvent(Object event) {
        EventDelivery.deliver((EventReceiver) target, (String) event);
    }
}
