package app.ads;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzakz;

import java.util.concurrent.Executor;

/** An {@link Executor} that schedules tasks to run on a {@link Handler}. */
public final class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(zzakz config, Handler handler) {
    // config is not stored; only handler is used.
    this.handler = handler;
  }

  @Override
  public void execute(Runnable command) {
    // Runs command later on the handler's thread; the boolean result of post is ignored.
    handler.post(command);
  }
}
