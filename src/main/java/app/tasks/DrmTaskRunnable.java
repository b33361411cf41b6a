/*
 * Runs one of three deferred calls chosen by id: id 0 signals the holder's callback, id 1 hands
 * the dispatcher's a and b plus the Exception in extra to b0, and any other id forwards a Format
 * and a reuse evaluation to a video listener.
 */
package app.tasks;

public final class DrmTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int id;

    public DrmTaskRunnable(Object target,Object argument,Object extra,int id) {
        this.id=id;this.target=target;this.argument=argument;this.extra=extra;
    }

    @Override
    public final void run() {
      switch (this.id) {
      case 0:
        ((ResultHolder)this.target).callback.onQuery();
        break;
      case 1:
        {
          com.google.android.exoplayer2.drm.c_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.c_2.a_2)this.target;
          ((com.google.android.exoplayer2.drm.c_2)this.argument).b0(dispatcher.a, dispatcher.b, (Exception)this.extra);
          break;
        }
      default: 
        {
          a8.q.a_2 dispatcher = (a8.q.a_2)this.target;
          com.google.android.exoplayer2.Format format = (com.google.android.exoplayer2.Format)this.argument;
          com.google.android.exoplayer2.decoder.DecoderReuseEvaluation evaluation = (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation)this.extra;
          a8.q listener = dispatcher.b;
          // C is called before B receives the format and evaluation; both go to the same
          // dispatcher.b.
          listener.C();
          dispatcher.b.B(format, evaluation);
          break;
        }
      } }
}
