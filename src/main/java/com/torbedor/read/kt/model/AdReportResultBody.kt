package com.torbedor.read.kt.model

/** The answer to reporting an ad event for a channel; AdRepository hands it on as it is. */
class AdReportResultBody
