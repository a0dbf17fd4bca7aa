package com.torbedor.read.kt.model

/** The launch-screen ad to show now (current) and the one to prepare for the next start (next). */
data class AdOpenScreeConfigBeanV2(
    var current: AdOpenScreeConfigModelV2 = AdOpenScreeConfigModelV2(),
    var next: AdOpenScreeConfigModelV2 = AdOpenScreeConfigModelV2()
)
