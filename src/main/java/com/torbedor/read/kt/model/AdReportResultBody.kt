package com.torbedor.read.kt.model

/** The server's answer to a reported book ad (/activity/ad/report). */
class AdReportResultBody
