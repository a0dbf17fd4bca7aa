/*
 * Completion callback that updates a shared zzfci while holding its lock. On failure it clears the
 * state set by while__7. On success it also puts pendingTask back at the front of the deque and,
 * when the count reaches exactly 1, calls double__5.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfvn;

public final class QueueTaskCallback implements zzfvn {
   public final zzfci pendingQueue;
   public final zzfch pendingTask;

   @Override
   public final void zza(Throwable error) {
      synchronized (this.pendingQueue) {
         zzfci.while__7(this.pendingQueue, null);
      }
   }

   @Override
   public final void zzb(Object result) {
      Void ignored = (Void)result;
      // Locking on pendingQueue makes the clear, the re-queue and the count check one step for any
      // other code that synchronizes on the same object.
      synchronized (this.pendingQueue) {
         zzfci.while__7(this.pendingQueue, null);
         zzfci.while__6(this.pendingQueue).addFirst(this.pendingTask);
         // Only the transition to exactly 1 triggers double__5; larger counts leave processing to
         // whatever is already running.
         if (zzfci.import__3(this.pendingQueue) == 1) {
            zzfci.double__5(this.pendingQueue);
         }
      }
   }

   public QueueTaskCallback(zzfci pendingQueue, zzfch pendingTask) {
      this.pendingQueue = pendingQueue;
      this.pendingTask = pendingTask;
   }
}
