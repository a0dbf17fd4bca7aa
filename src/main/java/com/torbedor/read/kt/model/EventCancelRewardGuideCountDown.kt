package com.torbedor.read.kt.model

/** Posted on the event bus when a popup is about to show, so the reward guide countdown stops; carries no data. */
class EventCancelRewardGuideCountDown
