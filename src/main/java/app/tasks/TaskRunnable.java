/*
 * Dispatches on an int code to one of four actions against a target object that is cast when run()
 * is called. The codes are: fire a use case's listener, scroll the rewards screen's content down,
 * count down a pending counter, or write a preference-backed queue to storage. The counter and
 * queue branches do their work while holding the target's own lock object.
 */
package app.tasks;

import android.content.SharedPreferences;

import androidx.core.widget.NestedScrollView;

import databinding.ActivityRewardsClaimBinding;

import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;

import java.util.Collections;

import messaging.PreferenceQueue;

import kotlin.jvm.internal.Intrinsics;

import sync.PendingCounter;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                RoomBuilder.Listener listener = ((SendUseCase) this.target).listener;
                Collections.emptyList();
                listener.onEvent();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((RewardsClaimActivity) this.target, "this$0");
                // A binding that was never set leads to throwUninitializedPropertyAccessException,
                // which always throws.
                ActivityRewardsClaimBinding rewardsClaimBinding = ((RewardsClaimActivity) this.target).binding;
                if (rewardsClaimBinding != null) {
                    NestedScrollView nestedScrollView = rewardsClaimBinding.svContent;
                    // Scrolls to a y offset equal to the scroll view's own height.
                    nestedScrollView.smoothScrollTo(0, nestedScrollView.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                PendingCounter counter = (PendingCounter) this.target;
                // Once the counter is completed, extra runs change nothing. Otherwise each run
                // takes one off remaining: reaching exactly zero calls finish(), going below zero
                // stores an IllegalStateException as failure without finishing, and above zero
                // nothing more happens. Starting from 2, the second run finishes the counter.
                synchronized (counter.lock) {
                    if (!counter.completed) {
                        counter.remaining--;
                        long count = counter.remaining;
                        if (count <= 0) {
                            if (count < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Re-entering the lock already held is allowed because Java
                                // monitors are reentrant.
                                synchronized (counter.lock) {
                                    counter.failure = illegalStateException;
                                }
                                return;
                            }
                            counter.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                PreferenceQueue queue = (PreferenceQueue) this.target;
                // Each item is followed by the separator, including the last one; items a and b
                // with separator "," give "a,b,". commit() writes synchronously while the items
                // lock is still held.
                synchronized (queue.items) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder builder = new StringBuilder();
                    for (String item : queue.items) {
                        builder.append(item);
                        builder.append(queue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
        }
    }
}
