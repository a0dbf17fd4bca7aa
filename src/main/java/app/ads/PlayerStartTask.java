/*
 * Runnable that hands the media player to zzcbg.while__15 for the video view, then calls zzf on
 * the object from zzcbg.while__16 if one exists. The null check calls while__16 twice, once to
 * test and once to use.
 */
package app.ads;

import android.media.MediaPlayer;

import com.google.android.gms.internal.ads.zzcbg;

public final class PlayerStartTask implements Runnable {
  public final MediaPlayer player;
  public final zzcbg videoView;
  
  @Override public final void run()
  {
    zzcbg.while__15(videoView, player);
    if (zzcbg.while__16(videoView) != null) {
      zzcbg.while__16(videoView).zzf();
    }
  }
  
  public PlayerStartTask(zzcbg videoView, MediaPlayer mediaPlayer)
  {
    this.videoView = videoView;
    this.player = mediaPlayer;
  }
}
