package com.torbedor.iReader.Plug.Tts;

import java.util.List;

/**
 * A read-aloud player: it is given pieces of text (pushContent), reads them one after another and
 * asks for more through its listener.
 */
public interface ITtsPlay {
    void init(ITtsPlayListener listener);

    void setPlayProgressListener(ITtsPlayProgressListener listener);

    void pushContent(List<TTSContent> contents);

    void play();

    void pause();

    void resume();

    void stop();

    void cancel(boolean interrupt);

    void nextSentence();

    void preSentence();

    TTSStatus getStatus();

    void setTTSMode(boolean online);

    void setSpeed(int speed);

    void setVoice(String voiceId);

    void setVolume(int volume);
}
