package com.torbedor.read.kt.model

/** The answer of the ad configuration request (/ad config); AdRepository hands it on as it is. */
class AdConfigBean
