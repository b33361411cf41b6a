/*
 * Runs one of two deferred calls chosen by id: id 0 runs the statement's g and then the holder's
 * onQuery callback, and any other id passes a String and an ed.d_2 to the static GaugeManager.a
 * with the manager as first argument.
 */
package app.tasks;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.ArrayList;

public final class GaugeTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int id;

    public GaugeTaskRunnable(Object target, Object argument, Object extra, int id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
    @Override
    public final void run() {
      switch (this.id) {
      case 0: 
        {
          ResultHolder holder = (ResultHolder) this.target;
          r1.e_2 statement = (r1.e_2) this.argument;
          ItemHolder args = (ItemHolder) this.extra;
          DatabaseHolder.Callback callback = holder.callback;
          // g is run before onQuery fires.
          statement.g();
          ArrayList items = args.items;
          callback.onQuery();
          break;
        }
      default: 
        GaugeManager.a((GaugeManager)this.target, (String)this.argument, (ed.d_2)this.extra);
        break;
      } }
}
