package app.util;

import androidx.core.widget.NestedScrollView;

import java.util.concurrent.CountDownLatch;

import t5.d_2;
import t5.f_2;
import ub.a0_2;
import w5.q;
import w5.t_2;
import w5.v_2;
import yb.b_2;
import zh.a_2;

/**
 * Kind 0 scrolls a scroll view to the provided Y position; any other kind sends
 * pending events with the highest priority and then releases a latch.
 */
public final class ScrollOrDispatchTask implements Runnable {
    /**
     * The types of first and second depend on kind: a_2 and NestedScrollView for 0, otherwise b_2
     * and CountDownLatch.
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
                final a_2 function0 = (a_2)this.first;
                final NestedScrollView nestedScrollView = (NestedScrollView)this.second;
                nestedScrollView.A(((Number) function0.c()).intValue());
                return;
            }
            default: {
                final b_2 transportContext = (b_2)this.first;
                final CountDownLatch countDownLatch = (CountDownLatch) second;
                final f_2<a0_2> transportInternal = transportContext.g;
                d_2 highest = d_2.HIGHEST;

                // Any other transport type throws before the latch is counted down, so this task
                // then releases no waiting thread.
                if(!(transportInternal instanceof t_2))
                {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }


                t_2 transport = (t_2) transportInternal;

                q job = transport.a.e(highest);


                v_2.a().d.a(job, 1);
                // Counted down only after the job has been handed on.
                countDownLatch.countDown();


                return;
            }
        }
    }
}
