/*
 * Runs one of three queued actions chosen by id, reading its inputs from the three untyped fields
 * the constructor fills.
 */
package app.tasks;

import app.location.LocationSleepLogic;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public final class ConfigTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    
    public final int id;
    public ConfigTaskRunnable(Object target,Object argument,Object extra,int id) {
        this.id=id;this.target=target;this.argument=argument;this.extra=extra;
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
          // The statement's g runs first, so onQuery fires only after it returns.
          statement.g();
          ArrayList items = args.items;
          callback.onQuery();
          break;
        }
      
      case 1: 
        {
          ((kotlin.jvm.internal.Ref.LongRef)this.target).element=((LocationSleepLogic)this.argument).nextWakeup;
          ((Semaphore)this.extra).release();
          break;
        }
      default: 
        ((p8.b_2) this.target).b((String)this.argument, (hd.e_2)this.extra);
        break;
      } }
}
