// Stand-in for the read-aloud plug-in's speech SDK, which can't be had here (see the class comment).
package com.torbedor.iReader.read.Tts;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Tts.ITtsPlay;
import com.torbedor.iReader.Plug.Tts.ITtsPlayListener;
import com.torbedor.iReader.Plug.Tts.ITtsPlayProgressListener;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.Plug.Tts.TTSStatus;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the read-aloud plug-in's player (an outside speech SDK loaded by TTSManager by this
 * class name): reads the pieces it is given with Android's own TextToSpeech, one after another,
 * and asks its listener for more text when it runs out. It offers local speech only.
 */
public class TTSPlayerBaidu implements ITtsPlay, IPlug {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinkedList<TTSContent> queue = new LinkedList<>();
    private IPlatform platform;
    private TextToSpeech tts;
    private ITtsPlayListener listener;
    private ITtsPlayProgressListener progressListener;
    private TTSContent current;
    private TTSStatus status = TTSStatus.Stop;
    private float volume = 1f;

    @Override
    public void setPlatform(IPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void init(final ITtsPlayListener listener) {
        this.listener = listener;
        tts = new TextToSpeech(platform.getAPPContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int result) {
                listener.onInitComplete(result == TextToSpeech.SUCCESS, 0, new String[]{"local"},
                        new String[]{"local"}, new String[0], new String[0]);
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        finishCurrent();
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        finishCurrent();
                    }
                });
            }
        });
    }

    private void finishCurrent() {
        TTSContent done = current;
        current = null;
        if (done != null) {
            if (progressListener != null) {
                progressListener.onSpeakProgress(done, 1f);
            }
            listener.onContentComplete(done);
        }
        if (status == TTSStatus.Play) {
            speakNext(done);
        }
    }

    private void speakNext(TTSContent last) {
        current = queue.poll();
        if (current == null) {
            listener.onNeedMoreContent(LoadDirction.next, last);
            return;
        }
        listener.onContentChange(current);
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        tts.speak(current.mContent, TextToSpeech.QUEUE_FLUSH, params, String.valueOf(System.identityHashCode(current)));
    }

    private void setStatus(TTSStatus status) {
        this.status = status;
        listener.onStatusChange(status);
    }

    @Override
    public void setPlayProgressListener(ITtsPlayProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void pushContent(List<TTSContent> contents) {
        queue.addAll(contents);
        if (status == TTSStatus.Play && current == null) {
            speakNext(null);
        }
    }

    @Override
    public void play() {
        setStatus(TTSStatus.Play);
        if (current == null) {
            speakNext(null);
        }
    }

    @Override
    public void pause() {
        if (current != null) {
            queue.addFirst(current);
            current = null;
        }
        tts.stop();
        setStatus(TTSStatus.Pause);
    }

    @Override
    public void resume() {
        play();
    }

    @Override
    public void stop() {
        queue.clear();
        current = null;
        tts.stop();
        tts.shutdown();
        setStatus(TTSStatus.Stop);
    }

    @Override
    public void cancel(boolean interrupt) {
        queue.clear();
        if (interrupt) {
            current = null;
            tts.stop();
        }
    }

    @Override
    public void nextSentence() {
        tts.stop();
        current = null;
        speakNext(null);
    }

    @Override
    public void preSentence() {
        tts.stop();
        queue.clear();
        TTSContent from = current;
        current = null;
        listener.onNeedMoreContent(LoadDirction.pre, from);
    }

    @Override
    public TTSStatus getStatus() {
        return status;
    }

    @Override
    public void setTTSMode(boolean online) {
    }

    /** Speed 50 is normal speech; 100 twice as fast. */
    @Override
    public void setSpeed(int speed) {
        tts.setSpeechRate(Math.max(10, speed) / 50f);
    }

    @Override
    public void setVoice(String voiceId) {
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume / 100f;
    }
}
