package com.torbedor.read.kt.model

/** Tells the launch screen to stop waiting for the ad server and show the cached launch ad. */
class EventLaunchCache
