/*
 * Groups fixed string keys for chat-story data with image sizes computed once at class load from
 * the display size AppFacade reports. The size fields are non-final statics, so they keep those
 * first values unless reassigned.
 */
package com.torbedor.iReader.plugin;

import app.core.AppFacade;

public class ChatStoryConstant {
    public static final String AUTHOR_NAME = "author_name";
    public static final String COVER_NORMAL = "cover_normal";
    public static final String COVER_SMALL = "cover_small";
    public static final String NAME_CHAT_STORY = "book_name";
    public static final String STORY_DES = "des";
    public static final String IS_UP_LOAD = "isUpload";
    public static final String CHAPTER_COUNT = "chapter_count";
    public static final String LIKE_NUM = "num_like";
    public static final String COMMENT_NUM = "num_comment";
    public static final String UV_READ = "uv";
    public static final String IS_VOTE = "is_vote";
    public static final String ID_CHAPTER = "id";

    public static int SCREEN_WIDTH = AppFacade.getDisplayWidth();
    public static int SCREEN_HEIGHT = AppFacade.getDisplayHeight();
    public static int IMAGE_WIDTH = (int)(SCREEN_WIDTH / 2);
    public static int IMAGE_HEIGHT = IMAGE_WIDTH * 16 / 9;
    /**
     * Fits a 9:16 frame that covers the screen. On 1200x1920 the ratio 0.625 exceeds 0.5625,
     * giving 1200 by 1200*16/9 = 2133. On 1080x2340 it gives 2340*9/16 = 1316 by 2340.
     */
    public static int NORMAL_IMAGE_WIDTH = SCREEN_WIDTH * 1.0f / SCREEN_HEIGHT > 0.5625f ? SCREEN_WIDTH : SCREEN_HEIGHT * 9 / 16;
    public static int NORMAL_IMAGE_HEIGHT = NORMAL_IMAGE_WIDTH == SCREEN_WIDTH ? NORMAL_IMAGE_WIDTH * 16 / 9 : SCREEN_HEIGHT;
}
