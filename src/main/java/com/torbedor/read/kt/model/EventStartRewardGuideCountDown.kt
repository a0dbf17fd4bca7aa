package com.torbedor.read.kt.model

/** Posted on the event bus when no popup is left to show, so the reward guide countdown may start; carries no data. */
class EventStartRewardGuideCountDown
