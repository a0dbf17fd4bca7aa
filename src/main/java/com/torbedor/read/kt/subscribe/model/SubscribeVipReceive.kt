package com.torbedor.read.kt.subscribe.model

/** The answer to receiving the VIP rights of a subscription; only its result code is read. */
class SubscribeVipReceive
