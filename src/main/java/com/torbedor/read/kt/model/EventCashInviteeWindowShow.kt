package com.torbedor.read.kt.model

/** The popup data holds a cash invitation reward to show on the home page. */
class EventCashInviteeWindowShow(val invitationResultEntry: InvitationResultEntry?)
