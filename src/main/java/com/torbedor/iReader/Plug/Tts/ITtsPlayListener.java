package com.torbedor.iReader.Plug.Tts;

/** What a read-aloud player reports to its host. */
public interface ITtsPlayListener {
    void onInitComplete(boolean success, int playerFlag, String[] voiceIdsL, String[] voiceNamesL,
                        String[] voiceIdsO, String[] voiceNamesO);

    void onContentChange(TTSContent content);

    void onNeedMoreContent(LoadDirction dirction, TTSContent content);

    void onContentComplete(TTSContent content);

    void onStatusChange(TTSStatus status);

    void onError(ErrorCode code);
}
