/*
 * Reports memory figures for tech events: available memory from ActivityManager.MemoryInfo, total
 * memory parsed from the first line of /proc/meminfo, and free memory as a percentage of total.
 * Both raw figures are in KB. Each call queries the system afresh, so every reading reflects the
 * moment it is made.
 */
package com.torbedor.read.kt.statistic.model.tech

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile

object MemUtil {
    var mLastCpuTime: Long? = null
    var mLastAppCpuTime: Long? = null
    var mProcStatFile: RandomAccessFile? = null
    var mAppStatFile: RandomAccessFile? = null

    fun getMem_mp(mContext: Context): Float {
        // The result is a percentage of memory still free. For example, 2,000,000 KB free of
        // 4,000,000 KB total gives 50.0. Multiplying by 1.0f first keeps the fraction from
        // truncating in Long division.
        return getmem_UNUSED(mContext) * 1.0f / getmem_TOLAL() * 100;
    }


    fun getmem_UNUSED(mContext: Context): Long {
        val mi = ActivityManager.MemoryInfo()
        val am = mContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.getMemoryInfo(mi)
        // 当前系统的可用内存（KB）

        return mi.availMem / 1024
    }

    // 读取 /proc/meminfo 第一行（MemTotal）中的 KB 数值
    fun getmem_TOLAL(): Long {
        val path = "/proc/meminfo"
        var content: String? = null
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader(path), 8)
            val line = br.readLine()
            if (line != null) {
                content = line
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (br != null) {
                    br.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // For a first line such as "MemTotal:  3867012 kB", the text between ':' and the first 'k'
        // is " 3867012 ", which is trimmed and parsed to 3867012. If the read failed, content is
        // still null and the !! throws.
        val begin = content!!.indexOf(':')
        val end = content.indexOf('k')
        content = content.substring(begin + 1, end)
        return Integer.parseInt(content.trim { it <= ' ' }).toLong()
    }
}
