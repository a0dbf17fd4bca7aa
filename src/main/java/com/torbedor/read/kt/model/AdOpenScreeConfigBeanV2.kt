package com.torbedor.read.kt.model

/** The launch-screen ads to show: the one for this start and the one to prepare for the next. */
data class AdOpenScreeConfigBeanV2(
    var current: AdOpenScreeConfigModelV2 = AdOpenScreeConfigModelV2(),
    var next: AdOpenScreeConfigModelV2 = AdOpenScreeConfigModelV2()
)
