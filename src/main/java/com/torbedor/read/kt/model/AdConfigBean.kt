package com.torbedor.read.kt.model

/** The ad configuration the server sends (/activity/ad/config); kept whole for its readers. */
class AdConfigBean
