package app.util;

import androidx.core.widget.NestedScrollView;

import java.util.concurrent.CountDownLatch;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import ub.a0_2;
import w5.t_2;
import yb.b_2;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 scrolls a scroll view to the provided Y position; any other kind sends
 * pending events with the highest priority and then releases a latch.
 */
public final class ScrollOrDispatchTask implements Runnable {
    /**
     * The types of first and second depend on kind: Function0 and NestedScrollView for 0,
     * otherwise b_2 and CountDownLatch.
     */
    public final Object first;
    public final Object second;

    public final int kind;

    public ScrollOrDispatchTask(final Object first, final Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                final Function0 function0 = (Function0)this.first;
                final NestedScrollView nestedScrollView = (NestedScrollView)this.second;
                nestedScrollView.smoothScrollTo(0, ((Number) function0.invoke()).intValue());
                return;
            }
            default: {
                final b_2 transportContext = (b_2)this.first;
                final CountDownLatch countDownLatch = (CountDownLatch) second;
                final Transport<a0_2> transportInternal = transportContext.g;
                Priority highest = Priority.HIGHEST;

                // Any other transport type throws before the latch is counted down, so this task
                // then releases no waiting thread.
                if(!(transportInternal instanceof t_2))
                {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }


                t_2 transport = (t_2) transportInternal;

                TransportContext job = transport.a.withPriority(highest);


                TransportRuntime.getInstance().getUploader().upload(job, 1, () -> { });
                // Counted down only after the job has been handed on.
                countDownLatch.countDown();


                return;
            }
        }
    }
}
