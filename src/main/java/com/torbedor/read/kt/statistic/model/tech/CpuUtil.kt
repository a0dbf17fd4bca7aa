package com.torbedor.read.kt.statistic.model.tech

import android.os.Process
import android.os.SystemClock

object CpuUtil {

    /** This process's share of one CPU since it started, from 0 to 1; 0 when it can't be told. */
    fun getCpuUsage(): Float {
        val upMs = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        if (upMs <= 0) return 0f
        return (Process.getElapsedCpuTime().toFloat() / upMs).coerceIn(0f, 1f)
    }
}
